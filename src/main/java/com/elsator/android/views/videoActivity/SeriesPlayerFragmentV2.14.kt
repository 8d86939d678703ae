package com.elsator.android.views.videoActivity

import android.os.CountDownTimer
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Toast
import animation.ViewAnimator
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.ShowFollowData
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.databinding.FragmentSeriesPlayerV2Binding
import com.elsator.android.databinding.ItemShowFollowToastBinding
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.commonAdapter.HomeSeriesAdapter
import com.elsator.android.views.mainActivity.MainActivity

class SeriesPlayerFragmentV2 : BaseFragment(), VideoActivityModule.Listener {

    lateinit var binding: FragmentSeriesPlayerV2Binding

    /**
     * Keeps the auto-play panel to a single setup for this fragment instance.
     */
    private var isAutoPlaySeriesShown: Boolean = false

    var searchQuery: String? = null
    var series: Series? = null
    var show: Show? = null
    var videoItem: VideoContentUnit? = null

    private var sourceScreen: String = ""
    private var sourceSection: String = ""
    var autoPlayType: String = ""

    private var autoPlayCountDownTimerV3: CountDownTimer? = null
    private lateinit var autoplayMoreLikeThisAdapter: HomeSeriesAdapter

    fun showAutoPlayCont(seconds: Int) {
        // The panel is set up only on the first call with a response and an in-range item; later
        // calls take the else branch and only refresh the timer.
        if (CommonUtil.autoPlaySeriesApiResponse?.series != null && !isAutoPlaySeriesShown && isCurrentItemInRange()) {
            Log.d(TAG, "$$$$$$$ $$$$$ $seconds")
            // PiP is turned off only when the user config allows PiP and this series has the same
            // non-null slug as the PiP series.
            if (getUserConfig()?.isPipAllowed == true && this.series?.slug != null && this.series?.slug == CommonUtil.pipSeries?.slug) {
                if (activity is MainActivity) {
                    (activity as MainActivity).setupPip(false)
                }
            }
            // Set before any view work so that repeated calls never re-animate the panel or log
            // the event twice.
            isAutoPlaySeriesShown = true
            binding.autoPlayNextSeries.root.visibility = View.VISIBLE
            ViewAnimator.animate(binding.autoPlayNextSeries.root, "SLIDE_IN_UP", 500L)
            ImageManager.loadImage(
                binding.autoPlayNextSeries.ivImage,
                CommonUtil.autoPlaySeriesApiResponse?.series?.image
            )
            binding.autoPlayNextSeries.tvTitle.text =
                CommonUtil.autoPlaySeriesApiResponse?.series?.actualDisplayTitle

            if (CommonUtil.autoPlaySeriesApiResponse?.autoplayTitle != null) {

                // Shows the response's title followed by the remaining seconds, e.g. "<title> 5".
                binding.autoPlayNextSeries.tvPlayText.text =
                    CommonUtil.autoPlaySeriesApiResponse?.autoplayTitle + " " + seconds

            } else {
                binding.autoPlayNextSeries.tvPlayText.text = "Next video playing in $seconds"
            }

            updateAutoPlayTimer(seconds)

            EventsManager.setEventName("series_auto_play")
                .addProperty("series_id", series?.id)
                .addProperty(
                    "auto_play_series_id",
                    CommonUtil.autoPlaySeriesApiResponse?.series?.id
                )
                .addProperty("video_id", videoItem?.id)
                .addProperty("is_curated_series", series?.isCuratedSeries)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("search_query", searchQuery)
                .addProperty("status", "viewed")
                .addProperty("auto_play_type", autoPlayType)
                .addProperty("show_slug", show?.slug)
                .addProperty("is_locked", series?.isLocked)
                .send()
        } else {
            // Once the panel is showing, each call only moves the timer on.
            if (CommonUtil.autoPlaySeriesApiResponse?.series != null && isAutoPlaySeriesShown && isCurrentItemInRange()) {
                updateAutoPlayTimer(seconds)
            }
        }
    }

    fun showAutoPlayContV3(seconds: Int) {
        if (CommonUtil.autoPlaySeriesApiResponse?.series != null && !isAutoPlaySeriesShown && isCurrentItemInRange()) {
            // Zero when the response carries no pause duration
            val autoPlayDuration =
                CommonUtil.autoPlaySeriesApiResponse?.autoplayPauseDuration?.plus(seconds) ?: 0
            (activity as MainActivity).setupPip(false)
            isAutoPlaySeriesShown = true
            // The V3 panel and list are filled only while the adapter is empty. The text,
            // countdown and event below run either way.
            if (autoplayMoreLikeThisAdapter.itemCount == 0) {
                binding.mPlayer.playV1()
                binding.autoProgressV3.max = autoPlayDuration
                // Touches on the root container stay off while the V3 panel is up.
                binding.rootContainer.setInteractionEnabled(false)
                binding.moreSeriesContV3.tvTitle.text =
                    CommonUtil.autoPlaySeriesApiResponse?.autoplaySeries?.title ?: ""
                binding.tvTitleV3.text = CommonUtil.autoPlaySeriesApiResponse?.series?.title
                autoplayMoreLikeThisAdapter.clearData()
                autoplayMoreLikeThisAdapter.addItems(
                    CommonUtil.autoPlaySeriesApiResponse?.autoplaySeries?.seriesList
                        ?: emptyList()
                )
                ImageManager.loadImage(
                    binding.ivImageV3,
                    CommonUtil.autoPlaySeriesApiResponse?.series?.image
                )
                binding.tvTitleV3.text =
                    CommonUtil.autoPlaySeriesApiResponse?.series?.actualDisplayTitle
                binding.autoPlayNextSeriesV3.visibility = View.VISIBLE

            }

            if (CommonUtil.autoPlaySeriesApiResponse?.autoplayTitle != null) {

                binding.tvPlayTextV3.text =
                    CommonUtil.autoPlaySeriesApiResponse?.autoplayTitle + " " + autoPlayDuration

            } else {
                binding.tvPlayTextV3.text = "Next video playing in $autoPlayDuration"
            }

            // Runs for autoPlayDuration seconds and ticks once a second; a pause duration of 5
            // plus seconds of 3 gives 8000 ms. With no pause duration it is 0 ms.
            autoPlayCountDownTimerV3 = object : CountDownTimer((autoPlayDuration * 1000).toLong(), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    val updatedSecond = (millisUntilFinished / 1000)
                    // Whole seconds elapsed; with a duration of 8 and 5400 ms left, the division
                    // gives 5 and progress is 3.
                    val progress = autoPlayDuration - updatedSecond
                    binding.autoProgressV3.setProgress(progress.toInt(), true)
                    binding.tvPlayTextV3.text =
                        "${CommonUtil.autoPlaySeriesApiResponse?.autoplayTitle} $updatedSecond"
                }

                override fun onFinish() {
                    // When the countdown ends, the next series is fetched with the
                    // "auto_play_next" trigger.
                    fetchAutoPlaySeries("auto_play_next")
                }
            }.start()

            // Same "viewed" event as the first layout, sent once when the V3 panel first appears.
            EventsManager.setEventName("series_auto_play")
                .addProperty("series_id", series?.id)
                .addProperty(
                    "auto_play_series_id",
                    CommonUtil.autoPlaySeriesApiResponse?.series?.id
                )
                .addProperty("video_id", videoItem?.id)
                .addProperty("is_curated_series", series?.isCuratedSeries)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("search_query", searchQuery)
                .addProperty("status", "viewed")
                .addProperty("auto_play_type", autoPlayType)
                .addProperty("show_slug", show?.slug)
                .addProperty("is_locked", series?.isLocked)
                .send()
        }
    }

    fun showFollowToast(show: Show, followCta: ShowFollowData) {
        // show.id must be non-null; the !! throws otherwise.
        SharedPreferenceManager.storeFollowedShowId(show.id!!)
        val binding: ItemShowFollowToastBinding =
            ItemShowFollowToastBinding.inflate(layoutInflater)

        val toast = Toast(requireContext())
        binding.tvTitle.text = followCta.toastMessage?.title
        binding.tvDesc.text = followCta.toastMessage?.description
        toast.setDuration(Toast.LENGTH_LONG)
        // Anchors the custom view to the bottom at full width with no offset.
        toast.setGravity(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL, 0, 0)
        toast.setView(binding.root)
        toast.show()
    }

    companion object {
        private val TAG: String = SeriesPlayerFragmentV2::class.java.simpleName
    }

}
