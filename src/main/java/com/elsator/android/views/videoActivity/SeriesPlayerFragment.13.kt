package com.elsator.android.views.videoActivity

import android.os.Build
import android.util.Log
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.appcompat.widget.c_2
import androidx.core.view.isVisible
import com.elsator.android.data.model.RenewSubscriptionInfo
import com.elsator.android.data.model.Renewal
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.databinding.FragmentSeriesPlayerBinding
import com.elsator.android.manager.EventsManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.commonAdapter.SeriesFeedbackAdapter
import com.elsator.android.views.commonAdapter.VideoItemActivityAdapter
import com.elsator.android.views.mainActivity.MainActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class SeriesPlayerFragment : BaseFragment(), VideoActivityModule.Listener{

    private lateinit var binding: FragmentSeriesPlayerBinding
    private var videoItem: VideoContentUnit? = null
    private var show: Show? = null
    private var viewModel: VideoActivityViewModel? = null

    private var videoItemsAdapter: VideoItemActivityAdapter? = null
    private var isRenewalShown: Boolean = false
    private var subscriptionRenewal: Renewal? = null
    private var renewSubscriptionInfo: RenewSubscriptionInfo? = null
    private var isVideoStartedCalled = false

    private var playStartedTime = 0L
    private var playBufferTime = 0L
    private var series: Series? = null
    private var seriesFeedbackAdapter: SeriesFeedbackAdapter? = null
    private var sourceScreen: String = ""
    private var sourceSection: String = ""
    fun showRenewalsBottomBar() {
        // No banner is shown in picture-in-picture mode, and isRenewalShown stays false so a later
        // call can still show one.
        if (isInPictureInPictureMode)
            return

        // isRenewalShown is set by whichever banner shows first, so the resell strip and the
        // renewal banner never both appear; the resell strip takes priority when both infos are
        // present.
        if (!isRenewalShown && renewSubscriptionInfo != null && !binding.subsCancelRenewalBanner.root.isVisible) {
            isRenewalShown = true
            binding.subsCancelRenewalBanner.root.visibility = VISIBLE
            d0.g_2.j(
                binding.subsCancelRenewalBanner.root,
                "SLIDE_IN_UP",
                500L
            )
            binding.subsCancelRenewalBanner.tvTitle.text =
                renewSubscriptionInfo?.strip?.title
            binding.subsCancelRenewalBanner.tvAmount.text =
                renewSubscriptionInfo?.strip?.price
            binding.subsCancelRenewalBanner.tvDuration.text =
                renewSubscriptionInfo?.strip?.subTitle
            binding.subsCancelRenewalBanner.btnCta.text =
                renewSubscriptionInfo?.strip?.stripCta

            binding.brandCta.visibility = GONE
            val eventBuilder = EventsManager.setEventName("payment_funnel")
                .addProperty(
                    "status",
                    "video_resell_strip_viewed"
                )
                .addProperty(
                    "plan_id",
                    renewSubscriptionInfo?.plan?.id
                )
            c_2.e(
                eventBuilder,
                "series_id",
                series?.id
            )
            binding.subsCancelRenewalBanner.btnCta.setOnClickListener {
                onSubscribeClicked(false)
            }
        }

        // This block is skipped in the same call once the resell strip above has set
        // isRenewalShown.
        if (!isRenewalShown && subscriptionRenewal != null && !binding.renewalBanner.root.isVisible) {
            isRenewalShown = true
            binding.renewalBanner.root.visibility = VISIBLE
            d0.g_2.j(
                binding.renewalBanner.root,
                "SLIDE_IN_UP",
                500L
            )
            binding.brandCta.visibility = GONE
            binding.renewalBanner.tvTitle.text = subscriptionRenewal?.title
            // The renew label keeps its layout text when the renewal has no cta.
            subscriptionRenewal?.cta?.let {
                binding.renewalBanner.tvRenew.text = subscriptionRenewal?.cta
            }
            binding.renewalBanner.root.setOnClickListener {
                showPlanDialog(false, renewal = true)
            }
        }
    }

    fun showSimilarSeriesCont() {

        seriesFeedbackAdapter?.clearData()
        seriesFeedbackAdapter = null
        // Playback is paused and marked as a user pause before the end screen replaces the video
        // container.
        binding.mPlayer.pause()
        binding.mPlayer.setUserPauseClicked(true)
        hideRenewal()
        hideNoAdsBanner()

        EventsManager.setEventName("series_completed")
            .addProperty(
                "series_id",
                series?.id
            )
            .addProperty(
                "series_slug",
                series?.slug
            )
            .addProperty(
                "series_title",
                series?.title
            )
            .addProperty(
                "source_section",
                sourceSection
            )
            .addProperty(
                "source_screen",
                sourceScreen
            )
            .addProperty(
                "show_slug",
                show?.slug
            )
            .sendToWebEngageAsWell()
            .send()
        (activity as MainActivity).setupPip(false)
        binding.seriesEndContainer.visibility = VISIBLE
        binding.videoContainer.visibility = GONE
        // The adapter was set to null a few lines above, so this branch always runs: the adapter
        // is rebuilt and page 1 of the series' units is fetched.
        if (seriesFeedbackAdapter == null) {
            setFeedbackSeriesAdapter()
            binding.states.showProgress()
            viewModel?.fetchVideoContentUnits(1, series?.slug ?: null)
        }
    }

    fun toggleVideoItemsView(show: Boolean) {
        if (show) {
            if (videoItem != null) {
                // -1 when the adapter is null or the item isn't in it; the list panel then stays
                // closed.
                val videoItemIndex = videoItemsAdapter?.getItemPosition(videoItem!!) ?: -1
                if (videoItemIndex >= 0) {
                    binding.rcvSeriesUnits.scrollToPosition(videoItemIndex)
                    binding.videoItemsCont.enterRightToLeft()
                    // The pause comes before reading isPlaying, so the adapter gets the paused
                    // state.
                    binding.mPlayer.pause()
                    videoItemsAdapter?.updateCurrentPlayingItem(videoItemIndex, binding.mPlayer.isPlaying)
                }
            }
        } else {
            // Closing the panel always resumes playback, even if the player was paused before it
            // opened.
            binding.videoItemsCont.exitLeftToRight()
            binding.mPlayer.play()
        }
    }

    fun updateAutoPlayTimer(remTime: Int) {
        val totalTime = CommonUtil.getAutoPlaySeriesApiResponse()?.autoplayDuration ?: 0
        // The max is set before the progress so the new value is measured against the current
        // duration; it is 0 when no autoplay response is stored.
        binding.autoPlayNextSeries.autoProgress.max = totalTime
        // The animated setProgress overload needs API 24 (N).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.autoPlayNextSeries.autoProgress.setProgress(remTime, true)
        } else {
            binding.autoPlayNextSeries.autoProgress.setProgress(remTime)
        }

        val tt = CommonUtil.getAutoPlaySeriesApiResponse()?.autoplayTitle
        binding.autoPlayNextSeries.tvPlayText.text = "$tt $remTime"
        Log.d(TAG, "##remTime $remTime")
    }

    // Ticks every 100 ms: records the tick count until the video start is reported and while the player is playing.
    fun videoHealthMeasure() {
        // No timer starts when viewModel is null; otherwise it lives as long as that disposable.
        viewModel?.mBaseModule?.disposable?.add(
            Observable.interval(
                100,
                100,
                TimeUnit.MILLISECONDS
            )
                .observeOn(AndroidSchedulers.from(activity?.mainLooper))
                .subscribeOn(AndroidSchedulers.from(activity?.mainLooper))
                .subscribe(
                    { i ->
                        if (!isVideoStartedCalled) {
                            // i counts 100 ms ticks from 0, so i = 25 logs as 2500 ms; this value
                            // freezes once the start is reported.
                            playStartedTime = i
                        }

                        if (binding.mPlayer.isPlaying) {
                            // This holds the last tick seen while playing, not a total of
                            // buffering time.
                            playBufferTime = i
                            Log.d("playBufferTime", "${playStartedTime * 100} ${playBufferTime * 100}")
                        }

                    },
                    { throwable ->
                        throwable.printStackTrace()
                    }
                )
        )
    }

    companion object {
        private val TAG = SeriesPlayerFragment::class.java.simpleName
    }

}
