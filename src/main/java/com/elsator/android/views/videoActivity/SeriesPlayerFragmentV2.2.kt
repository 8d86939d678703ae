package com.elsator.android.views.videoActivity

import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import animation.ViewAnimator
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.databinding.FragmentSeriesPlayerV2Binding
import com.elsator.android.manager.EventsManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.commonAdapter.SeriesPlayerRecommendationsAdapter
import com.elsator.android.views.dialogs.CustomBottomSheetDialog
import com.elsator.android.views.mainActivity.MainActivity

class SeriesPlayerFragmentV2 : BaseFragment(), VideoActivityModule.Listener {

    var autoPlayType: String = ""

    internal var videoItem: VideoContentUnit? = null
    internal var series: Series? = null
    internal var show: Show? = null
    private var sourceSection: String = ""
    private var sourceScreen: String = ""
    internal lateinit var binding: FragmentSeriesPlayerV2Binding
    private var viewModel: VideoActivityViewModel? = null
    private var autoPlayClosed = false

    private var onScrollApiCalled: Boolean = false
    private var similarSeriesAdapter: SeriesPlayerRecommendationsAdapter? = null

    private var autoPlayCountDownTimerV3: CountDownTimer? = null

    private fun hideAutoplaySeriesControls(it: SeriesPlayerFragmentV2) {
        // The binding is not touched once the fragment is no longer added.
        if (!it.isAdded) return
        it.binding.autoPlayNextSeries.root.visibility = View.GONE
        it.binding.ivReplay.visibility = View.VISIBLE
        it.binding.ivReplayBottom.visibility = View.VISIBLE
        it.binding.mainPlaybackControls.visibility = View.GONE
        it.binding.mainPlaybackControls2.visibility = View.GONE
    }

    private fun applyAdjustViewBounds(it: SeriesPlayerFragmentV2, isEnabled: Boolean) {
        it.binding.mPlayer.setAdjustViewBounds(isEnabled)
    }

    private fun onClickCloseAutoplaySeriesV3() {
        // Cancelling and clearing the countdown stops it from starting the next series after the
        // user has closed the card.
        autoPlayCountDownTimerV3?.cancel()
        autoPlayCountDownTimerV3 = null
        ViewAnimator
            .animateView(
                binding.autoPlayNextSeriesV3,
                "SLIDE_OUT_DOWN",
                200,
            )

        // The delay equals the 200 ms slide-out, so the card is hidden and the replay controls
        // appear only after the animation ends. The isAdded check covers the fragment being
        // detached during that wait.
        Handler()
            .postDelayed(
                {
                    if (!isAdded) return@postDelayed
                    binding.autoPlayNextSeriesV3.visibility = View.GONE
                    binding.ivReplay.visibility = View.VISIBLE
                    binding.ivReplayBottom.visibility = View.VISIBLE
                    binding.mainPlaybackControls.visibility = View.GONE
                    binding.mainPlaybackControls2.visibility = View.GONE
                },
                200L,
            )
    }

    private fun checkRecommendationsScroll(it: SeriesPlayerFragmentV2) {
        similarSeriesAdapter?.let {
            // This skips the scroll check while the list is empty.
            if (similarSeriesAdapter?.itemCount ?: 0 > 0) {
                try {
                    // Loads the next page once the last item has been scrolled into view
                    val view = binding.rcvItems
                    // If no child is laid out yet, getChildAt returns null, and the catch below
                    // absorbs the resulting exception, so no page is requested.
                    val maxScroll = view.getChildAt(view.childCount - 1).bottom
                    val currentScroll = view.height + view.scrollY
                    val overScrollAmount = maxScroll - currentScroll
                    // The next page is requested when the last child's bottom edge is inside the
                    // visible area. For example, a last child bottom of 1200 with height 1000 and
                    // scrollY 250 gives -50, which triggers a load.
                    if (overScrollAmount <= 0) {
                        if (similarSeriesAdapter?.allSeriesHasMore == true && !onScrollApiCalled) {
                            // This flag is set before the request, so later scroll events while
                            // that page is loading do not ask for it again.
                            onScrollApiCalled = true
                            "all".equals(sourceScreen, ignoreCase = false).let {
                                if (it) {
                                    viewModel?.fetchSeriesRecommendations(
                                        similarSeriesAdapter?.allSeriesPageNo ?: 1,
                                        series?.slug,
                                        "show_series",
                                        sourceSection,
                                    )
                                } else {
                                    viewModel?.fetchSeriesRecommendations(
                                        similarSeriesAdapter?.allSeriesPageNo ?: 1,
                                        series?.slug,
                                        "show_series",
                                        null,
                                    )
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    private fun removeFromLibraryDialog() {
        // Picture-in-picture is turned off while the dialog is open, but only when this series is
        // the one playing in PiP. The dismiss listener below turns it back on.
        userConfig?.let {
            if (it.isPipAllowed) {
                if (series?.slug != null && series?.slug == CommonUtil.pipSeries?.slug) {
                    when (activity) {
                        is MainActivity -> {
                            (activity as MainActivity).setupPip(false)
                        }
                    }
                }
            }
        }
        EventsManager
            .setEventName("series_actions")
            .addProperty("series_id", series?.id)
            .addProperty("status", "unsave_dialog_viewed")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("screen_type", "video")
            .addProperty("auto_play_type", autoPlayType)
            .addProperty("show_slug", show?.slug)
            .send()
        CustomBottomSheetDialog(
            R.layout.bs_dialog_alert,
            "Remove this series from watchlist",
            "",
            false,
            layoutInflater,
            requireContext(),
            true,
            true,
            getString(R.string.yes),
            getString(R.string.no),
            object : CustomBottomSheetDialog.Listener {
                override fun onDone(dialog: CustomBottomSheetDialog) {
                    EventsManager
                        .setEventName("series_actions")
                        .addProperty("series_id", series?.id)
                        .addProperty("status", "unsave_clicked")
                        .addProperty("source_screen", getSourceScreen())
                        .addProperty("source_section", getSourceSection())
                        .addProperty("screen_type", "video")
                        .addProperty("auto_play_type", autoPlayType)
                        .addProperty("show_slug", show?.slug)
                        .send()
                    // The unsave event is sent before the save call, so it is logged even if that
                    // call fails.
                    saveUnSaveSeries("unsave")
                    dialog.dismiss()
                }

                override fun onCancel(dialog: CustomBottomSheetDialog) {
                    EventsManager
                        .setEventName("series_actions")
                        .addProperty("series_id", series?.id)
                        .addProperty("status", "unsave_canceled")
                        .addProperty("source_screen", getSourceScreen())
                        .addProperty("source_section", getSourceSection())
                        .addProperty("screen_type", "video")
                        .addProperty("auto_play_type", autoPlayType)
                        .addProperty("show_slug", show?.slug)
                        .send()
                    dialog.dismiss()
                }
            },
        ).apply {
            // Both onDone and onCancel call dismiss, so PiP is restored whichever button is
            // pressed.
            setOnDismissListener {
                userConfig?.let {
                    if (it.isPipAllowed) {
                        if (series?.slug != null && series?.slug == CommonUtil.pipSeries?.slug) {
                            when (activity) {
                                is MainActivity -> {
                                    (activity as MainActivity).setupPip(true)
                                }
                            }
                        }
                    }
                }
            }
        }.show()
    }

    private fun onRewindArrowsHidden(it: FragmentSeriesPlayerV2Binding) {
        it.rewindArrows.visibility = View.GONE
    }

    private fun onVideoTrackClick(it: SeriesPlayerFragmentV2, view: View) {
        EventsManager
            .setEventName("series_actions")
            .addProperty("series_id", series?.id)
            .addProperty("video_id", videoItem?.id)
            .addProperty("status", "video_track_clicked")
            .addProperty("auto_play_type", autoPlayType)
            .addProperty("show_slug", show?.slug)
            .send()
        it.showQualityDialogV2()
    }

    private fun nextFromBottom(it: SeriesPlayerFragmentV2, view: View) {
        it.nextVideo("bottom_next_video_clicked")
    }

    private fun nextFromPlayer(it: SeriesPlayerFragmentV2, view: View) {
        it.nextVideo("next_video_clicked")
    }

    private fun prevFromBottom(it: SeriesPlayerFragmentV2, view: View) {
        it.prevVideo("bottom_prev_video_clicked")
    }

    private fun replayFromPip(
        it: SeriesPlayerFragmentV2,
        binding: FragmentSeriesPlayerV2Binding,
        view: View,
    ) {
        // Replay always restarts from the first item in playerVideoItems.
        CommonUtil.pipCurrentVideoItem = 0
        // Clearing autoPlayClosed allows the autoplay prompt to appear again when this replayed
        // run ends.
        it.autoPlayClosed = false
        binding.mPlayer.jumpTo(CommonUtil.pipCurrentVideoItem)
        binding.mPlayer.playV1(false)
        binding.ivReplay.visibility = View.GONE
        binding.ivReplayBottom.visibility = View.GONE
        binding.mainPlaybackControls2.visibility = View.VISIBLE
        binding.mainPlaybackControls.visibility = View.VISIBLE
        (it.activity as MainActivity).setupPip(true)
        EventsManager
            .setEventName("series_actions")
            .addProperty("series_id", it.series?.id)
            .addProperty("video_id", it.videoItem?.id)
            .addProperty("status", "replay_clicked")
            .addProperty("auto_play_type", it.autoPlayType)
            .addProperty("show_slug", it.show?.slug)
            .send()
        // Next stays enabled only if a second item exists. With one item, 0 < 0 is false and Next
        // is disabled. With three items, it is enabled.
        when (CommonUtil.pipCurrentVideoItem < CommonUtil.playerVideoItems.size - 1) {
            true -> it.updateNextButton(true)
            else -> it.updateNextButton(false)
        }
        // Previous is disabled because playback is now at index 0.
        it.updatePrevButton(false)
    }

    private fun replayFromBottomPip(
        it: SeriesPlayerFragmentV2,
        binding: FragmentSeriesPlayerV2Binding,
        view: View,
    ) {
        // This follows the same steps as replayFromPip and differs only in the logged status.
        CommonUtil.pipCurrentVideoItem = 0
        it.autoPlayClosed = false
        binding.mPlayer.jumpTo(CommonUtil.pipCurrentVideoItem)
        binding.mPlayer.playV1(false)
        binding.ivReplay.visibility = View.GONE
        binding.ivReplayBottom.visibility = View.GONE
        binding.mainPlaybackControls2.visibility = View.VISIBLE
        binding.mainPlaybackControls.visibility = View.VISIBLE
        (it.activity as MainActivity).setupPip(true)
        EventsManager
            .setEventName("series_actions")
            .addProperty("series_id", it.series?.id)
            .addProperty("video_id", it.videoItem?.id)
            .addProperty("status", "bottom_replay_clicked")
            .addProperty("auto_play_type", it.autoPlayType)
            .addProperty("show_slug", it.show?.slug)
            .send()
        when (CommonUtil.pipCurrentVideoItem < CommonUtil.playerVideoItems.size - 1) {
            true -> it.updateNextButton(true)
            else -> it.updateNextButton(false)
        }
        it.updatePrevButton(false)
    }
}
