package com.elsator.android.views.videoActivity

import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.data.model.ReportIssueRequestBody
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.databinding.BsDialogBlockUserBinding
import com.elsator.android.databinding.FragmentSeriesPlayerV2Binding
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.mainActivity.MainActivity

// Fragment that plays the videos of a series.
class SeriesPlayerFragmentV2 : BaseFragment(), VideoActivityModule.Listener
{
    lateinit var binding: FragmentSeriesPlayerV2Binding

    var series: Series? = null
    var show: Show? = null
    var videoItem: VideoContentUnit? = null
    private var viewModel: VideoActivityViewModel? = null
    var searchQuery: String? = null
    private var wasInFullScreenState: Boolean = false
    // Empty until assigned; sent as-is in close and menu events.
    private var sourceScreen: String = ""
    private var sourceSection: String = ""
    var autoPlayType: String = ""

    // Wires every control in the player layout. It only sets listeners, so each call replaces the
    // previous ones.
    private fun setClickListeners()
    {
        binding.apply {
            fullscreenButton.setOnClickListener {
                // Fullscreen is decided from the current layout state, not from
                // wasInFullScreenState. Only entering fullscreen is logged; leaving it sends no
                // event.
                if (!isFullScreenState()) {
                    EventsManager.setEventName("series_actions")
                        .addProperty("series_id", series?.id)
                        .addProperty("video_id", videoItem?.id)
                        .addProperty("status", "fullscreen_clicked")
                        .addProperty("auto_play_type", autoPlayType)
                        .addProperty("show_slug", show?.slug)
                        .send()
                    // In this file the flag is only ever set to true, so it records that
                    // fullscreen was entered at some point, not the current state.
                    wasInFullScreenState = true
                    rootContainer.transitionToState(R.id.fullscreen_state)
                    ivFullscreen.setImageResource(R.drawable.icon_smallscreen)
                } else {
                    ivFullscreen.setImageResource(R.drawable.icon_fullscreen)
                    rootContainer.transitionToState(R.id.base_state)
                }
            }

            playPauseV1.setOnClickListener {
                // The player's live state picks the branch, so the button acts correctly whatever
                // icon it shows. This block matches the bottom button except for the "status"
                // values.
                if (mPlayer.isPlaying()) {
                    EventsManager.setEventName("series_actions")
                        .addProperty("series_id", series?.id)
                        .addProperty("video_id", videoItem?.id)
                        .addProperty("status", "pause_clicked")
                        .addProperty("auto_play_type", autoPlayType)
                        .addProperty("show_slug", show?.slug)
                        .send()
                    setEvent("video_paused")
                    mPlayer.pauseV1(true)
                    recordVideoSessionEvents(
                        "video_paused",
                        CommonUtil.getPipVideoSeekPosition().toInt(),
                        videoItem?.id ?: -1,
                    )
                } else {
                    EventsManager.setEventName("series_actions")
                        .addProperty("series_id", series?.id)
                        .addProperty("video_id", videoItem?.id)
                        .addProperty("status", "play_clicked")
                        .addProperty("auto_play_type", autoPlayType)
                        .addProperty("show_slug", show?.slug)
                        .send()
                    setEvent("video_resumed")
                    mPlayer.playV1(false)
                    recordVideoSessionEvents(
                        "video_resumed",
                        CommonUtil.getPipVideoSeekPosition().toInt(),
                        videoItem?.id ?: -1,
                    )
                }
            }

            playPauseBottomV1.setOnClickListener {
                // Same flow as playPauseV1, logged with "bottom_" statuses so the two controls can
                // be told apart.
                if (mPlayer.isPlaying()) {
                    EventsManager.setEventName("series_actions")
                        .addProperty("series_id", series?.id)
                        .addProperty("video_id", videoItem?.id)
                        .addProperty("status", "bottom_pause_clicked")
                        .addProperty("auto_play_type", autoPlayType)
                        .addProperty("show_slug", show?.slug)
                        .send()
                    setEvent("video_paused")
                    mPlayer.pauseV1(true)
                    recordVideoSessionEvents(
                        "video_paused",
                        CommonUtil.getPipVideoSeekPosition().toInt(),
                        videoItem?.id ?: -1,
                    )
                } else {
                    EventsManager.setEventName("series_actions")
                        .addProperty("series_id", series?.id)
                        .addProperty("video_id", videoItem?.id)
                        .addProperty("status", "bottom_play_clicked")
                        .addProperty("auto_play_type", autoPlayType)
                        .addProperty("show_slug", show?.slug)
                        .send()
                    setEvent("video_resumed")
                    mPlayer.playV1(false)
                    recordVideoSessionEvents(
                        "video_resumed",
                        CommonUtil.getPipVideoSeekPosition().toInt(),
                        videoItem?.id ?: -1,
                    )
                }
            }

            llAutoPlaySeries.closeContainer.setOnClickListener {
                // A missing user config counts as autoplay turned off.
                val showAutoPlay = getUserConfig()?.showAutoplayV3 ?: false
                onClickAutoPlaySeriesClose(showAutoPlay)
            }

            llAutoPlaySeries.nextVideoContainer.setOnClickListener {
                val showAutoPlay = getUserConfig()?.showAutoplayV3 ?: false
                onClickAutoplayNextSeriesCTA(showAutoPlay)
            }

            llAutoPlaySeries.ivNext.setOnClickListener {
                val showAutoPlay = getUserConfig()?.showAutoplayV3 ?: false
                onClickAutoplayNextSeriesCTA(showAutoPlay)
            }

            llAutoPlaySecondary.closeContainer.setOnClickListener {
                val showAutoPlay = getUserConfig()?.showAutoplayV3 ?: false
                onClickAutoPlaySeriesClose(showAutoPlay)
            }

            llAutoPlaySecondary.nextVideoContainer.setOnClickListener {
                val showAutoPlay = getUserConfig()?.showAutoplayV3 ?: false
                onClickAutoplayNextSeriesCTA(showAutoPlay)
            }

            navigation.setOnItemSelectedListener {
                run {
                    navigation.setBackgroundColor(CommonUtil.getColorFromAttr(R.color.black))
                    binding.navigation.menu.findItem(it.itemId).setChecked(true)
                    RxBus.publish(
                        RxEvent.Action(
                            RxEventType.NAVIGATE_TO_TAB,
                            it.itemId,
                            binding.navigation.menu.findItem(it.itemId).title ?: "",
                        ),
                    )
                    // Returning true lets the navigation view show the item as selected. Returning
                    // false would reject the selection.
                    true
                }
            }

            // Remembers the touched view without consuming the touch.
            flPlayer.setOnTouchListener { v, _ ->
                run {
                    CommonUtil.setSeriesPlayerTouchView(v)
                    false
                }
            }

            // Same as flPlayer: whichever of the two views was touched last is the one stored.
            surfaceTouchArea.setOnTouchListener { v, _ ->
                run {
                    CommonUtil.setSeriesPlayerTouchView(v)
                    false
                }
            }

            ivBack.setOnClickListener {
                // The event is logged before leaving, while the screen is still attached.
                setEvent("video_back_clicked")
                onBackPressed(true)
            }

            icClose.setOnClickListener {
                EventsManager.setEventName("series_actions")
                    .addProperty("status", "bottom_player_close_clicked")
                    .addProperty("series_id", series?.id)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("video_id", videoItem?.id)
                    .addProperty("show_slug", show?.slug)
                    .send()
                // The player is released before the fragment is removed. If the host is not
                // MainActivity, the player is still released but the fragment stays.
                mPlayer.releasePlayer()
                (activity as? MainActivity)?.removeSeriesPlayerFragment()
            }

            ivMenu.setOnClickListener {
                EventsManager.setEventName("series_actions")
                    .addProperty("status", "top_menu_clicked")
                    .addProperty("series_id", series?.id)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("video_id", videoItem?.id)
                    .addProperty("show_slug", show?.slug)
                    .send()
                showMenuItems()
            }

            icPrev.buttonContainer.setOnClickListener { prevVideo("prev_video_clicked") }
        }
    }

    // Asks for confirmation before blocking the creator of the current video.
    private fun showBlockUserDialog()
    {
        // requireContext() throws when the fragment is detached, so the dialog is only built while
        // it is added.
        if (isAdded) {
            val bottomSheetDialog =
                BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
            val bsDialogBlockUserBinding = BsDialogBlockUserBinding.inflate(layoutInflater)
            bsDialogBlockUserBinding.tvBlockTitle.text =
                getString(R.string.block_this_user1, videoItem?.creator?.name)
            bsDialogBlockUserBinding.done.setOnClickListener {
                // A tap can arrive after the fragment has been detached, so the check is repeated
                // before anything is sent or requested.
                if (isAdded) {
                    EventsManager.setEventName("block_user")
                        .addProperty("blocked_user_id", videoItem?.creator?.id)
                        .addProperty("video_id", videoItem?.id)
                        .addProperty("source_screen", "video-play")
                        .addProperty("search_query", searchQuery)
                        .addProperty("auto_play_type", autoPlayType)
                        .addProperty("show_slug", show?.slug)
                        .send()
                    val reportIssueRequestBody = ReportIssueRequestBody()
                    // Only the creator id is set on the request. It is null when the video has no
                    // creator.
                    reportIssueRequestBody.userIdd = videoItem?.creator?.id
                    // If viewModel is null, no block request is made, but the analytics event
                    // above has already been sent. The dialog closes either way.
                    viewModel?.blockUser(reportIssueRequestBody)
                    bottomSheetDialog.dismiss()
                }
            }
            bsDialogBlockUserBinding.cancel.mRootLyt?.setOnClickListener {
                bottomSheetDialog.dismiss()
            }
            // The content must be attached before show(), or the sheet opens empty.
            bottomSheetDialog.setContentView(bsDialogBlockUserBinding.root)
            bottomSheetDialog.show()
            // The soft input mode is set after show(), when the dialog window exists.
            bottomSheetDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            bottomSheetDialog.setOnDismissListener { }
        }
    }

}
