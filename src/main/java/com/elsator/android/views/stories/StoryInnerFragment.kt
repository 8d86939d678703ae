/*
 * Shows one series as a story page with an optional trailer video. `onViewCreated` reads the
 * series from arguments, fills the texts and images, configures the player when `trailerInfo`
 * exists, and subscribes to bus actions. `onResume` starts playback, registers a listener that
 * sends analytics and drives the parent `StoryFragment`, and wires the left/right tap areas.
 * `onPause` pauses the player and `onDestroy` releases it. `RxActionCallback` shares `series` and
 * `fragmentPaused`, and toggles playback by calling `onResume`/`onPause` after bus events.
 */
package com.elsator.android.views.stories

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.FragmentInnerStoryBinding
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.utils.TimeUtils
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.widgets.UIComponentVideoPlayer4

class StoryInnerFragment: BaseFragment() {

    private lateinit var binding: FragmentInnerStoryBinding
    private var index: Int = 0

    internal var series: Series? = null
    /**
     * While true, `onResume` stops before touching the player or tap areas; `RxActionCallback`
     * sets it.
     */
    internal var fragmentPaused: Boolean = false
    private var screenResumed: Boolean = false
    private var category: Category? = null
    /**
     * Keeps the "viewed" event to one per fragment instance, however often it resumes.
     */
    private var isViewed: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentInnerStoryBinding.inflate(inflater, container, false)

        return binding.getRoot()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is only configured when a trailer exists, so it is only released then.
        if (series?.trailerInfo != null) {
            binding.videoPlayer.releaseExoPlayer()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        if (series?.trailerInfo != null) {
            binding.videoPlayer.pause()
        }

        Log.d(StoriesFragment.TAG, "onPause ----2 $isVisible")
    }

    override fun onResume() {
        super.onResume()

        // Tap listeners set on an earlier resume stay attached after this early return.
        if (fragmentPaused) return

        if (series?.trailerInfo != null) {

            if (!isViewed) {
                isViewed = true
                EventsManager
                    .setEventName("top_nav_story")
                    .addProperty("status", "viewed")
                    .addProperty("series_id", series?.id)
                    .addProperty("series_title", series?.title)
                    .addProperty("category_id", category?.id)
                    .addProperty("category_title", category?.title)
                    .send()
            }

            // Each resume clears the player's listener and registers a fresh one below.
            binding.videoPlayer.removeVideoListener()

            binding.videoPlayer.play()

            binding.videoPlayer.setExoplayerListener()

            binding.videoPlayer.setVideoListener(object : UIComponentVideoPlayer4.Listener {

                override fun onVideoEnded() {
                    Log.d("Video Callback", "----ended")

                    EventsManager
                        .setEventName("top_nav_story")
                        .addProperty("status", "video_ended")
                        .addProperty("series_id", series?.id)
                        .addProperty("series_title", series?.title)
                        .addProperty("category_id", category?.id)
                        .addProperty("category_title", category?.title)
                        .send()

                    // Advancing only happens when hosted inside a `StoryFragment`; otherwise the
                    // ended video just stops.
                    if (parentFragment is StoryFragment) {
                        (parentFragment as StoryFragment).nextSlide()
                    }
                }

                // Compares `currentPosition` directly with `durationS`, so the trailer can be cut
                // before the real end. For example, with durationS 15 and position 15, the player
                // pauses, seeks, and the parent moves to the next slide. Progress is also
                // forwarded to the parent, but only while durationS is above 0. With durationS 0,
                // nothing is cut or forwarded.
                override fun onVideoProgress(duration: Int, currentPosition: Int) {

                    if (parentFragment is StoryFragment) {
                        val durationS = series?.trailerInfo?.durationS ?: 0L
                        if (durationS > 0L) {
                            if (currentPosition >= durationS) {
                                binding.videoPlayer.pause()
                                binding.videoPlayer.seekTo()
                                (parentFragment as StoryFragment).nextSlide()
                            }
                            (parentFragment as StoryFragment).updateVideoProgress(
                                duration,
                                currentPosition
                            )
                        }
                    }
                }

                override fun onVideoPlayFailed() {

                    EventsManager
                        .setEventName("top_nav_story")
                        .addProperty("status", "video_play_error")
                        .addProperty("series_id", series?.id)
                        .addProperty("series_title", series?.title)
                        .addProperty("category_id", category?.id)
                        .addProperty("category_title", category?.title)
                        .send()

                    // Hides only the player view; the series image and the blur loaded in
                    // `onViewCreated` are left as they were.
                    binding.videoPlayer.visibility = View.GONE
                }

                override fun onVideoStarted() {

                    EventsManager
                        .setEventName("top_nav_story")
                        .addProperty("status", "video_started")
                        .addProperty("series_id", series?.id)
                        .addProperty("series_title", series?.title)
                        .addProperty("category_id", category?.id)
                        .addProperty("category_title", category?.title)
                        .send()
                }

                override fun onVideoBuffering() {

                    EventsManager
                        .setEventName("top_nav_story")
                        .addProperty("status", "video_buffering")
                        .addProperty("series_id", series?.id)
                        .addProperty("series_title", series?.title)
                        .addProperty("category_id", category?.id)
                        .addProperty("category_title", category?.title)
                        .send()
                }
            });
        }

        // `setOnClickListener` replaces the previous listener, so re-running on every resume does
        // not stack handlers.
        binding.left.setOnClickListener {

            EventsManager
                .setEventName("top_nav_story")
                .addProperty("status", "prev_clicked")
                .addProperty("series_id", series?.id)
                .addProperty("series_title", series?.title)
                .addProperty("category_id", category?.id)
                .addProperty("category_title", category?.title)
                .send()

            if (parentFragment is StoryFragment) {
                // The player is paused and `seekTo()` runs before changing slides, so this page's
                // video doesn't keep playing.
                binding.videoPlayer.pause()
                binding.videoPlayer.seekTo()

                (parentFragment as StoryFragment).prevSlide()
            }
        }

        binding.right.setOnClickListener {

            EventsManager
                .setEventName("top_nav_story")
                .addProperty("status", "next_clicked")
                .addProperty("series_id", series?.id)
                .addProperty("series_title", series?.title)
                .addProperty("category_id", category?.id)
                .addProperty("category_title", category?.title)
                .send()

            if (parentFragment is StoryFragment) {
                binding.videoPlayer.pause()
                binding.videoPlayer.seekTo()

                (parentFragment as StoryFragment).nextSlide()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without the "series" key, `series` stays null and the `!!` on duration below throws.
        if (arguments != null && requireArguments().containsKey("series")) {
            series = requireArguments().getParcelable("series")
        }

        binding.tvNTopics.text = "${series?.nUnits} Videos"
        // Duration is narrowed to Int before formatting.
        binding.tvDuration.text = TimeUtils.getTotalDuration(requireContext(), series?.duration!!.toInt()).toString()
        binding.tvSeriesTitle1?.text = series?.actualImageTitle

        ImageManager.loadImage(binding.seriesImageIv, series?.image)

        if (series?.trailerInfo != null) {
            val uri = Uri.parse(series?.trailerInfo?.mediaUrl)
            // Missing `durationS` falls back to 0, which also disables the cut-off and progress
            // forwarding in `onVideoProgress`.
            binding.videoPlayer.setVideoUri(
                uri!!,
                series?.trailerInfo?.durationS ?: 0L,
                "",
                false,
                false
            )
            // Playback is driven by `onResume`/`onPause` and bus events, so the player's own
            // play/pause control is hidden.
            binding.videoPlayer.hidePlayPause()
            binding.videoPlayer.visibility = View.VISIBLE
        }

        ImageManager.loadImageWithBlur(binding.ivImageBlur, series?.image)


        // When `rxDisposable` is null, no subscription is made and bus play/pause events never
        // reach this page.
        rxDisposable?.apply {
            val callback = RxActionCallback(this@StoryInnerFragment)
            val rxObs = RxBus.listen(RxEvent.Action::class.java).subscribe { callback(it) }

            add(rxObs)
        }
    }

    companion object {

        /**
         * Stores the series under "series", the key `onViewCreated` reads back.
         */
        fun newInstance(series: Series): StoryInnerFragment {
            val fragment = StoryInnerFragment()
            val args = Bundle()
            args.putParcelable("series", series)
            fragment.arguments = args
            return fragment
        }

        val TAG = "StoryInnerFragment"
    }
}
