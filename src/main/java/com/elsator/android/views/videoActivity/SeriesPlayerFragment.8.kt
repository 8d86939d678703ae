package com.elsator.android.views.videoActivity

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.databinding.FragmentSeriesPlayerBinding
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.FragmentViewModelFactory
import com.elsator.android.views.commonAdapter.SeriesFeedbackAdapter

class SeriesPlayerFragment : BaseFragment(), VideoActivityModule.Listener {
    private lateinit var binding: FragmentSeriesPlayerBinding

    private var series: Series? = null
    private var show: Show? = null
    private var videoItem: VideoContentUnit? = null
    private var autoPlayType: String = ""
    private var searchQuery: String? = null
    private var sourceScreen = ""
    private var sourceSection = ""
    private var startTime: Long = 0L

    private var pageNo = 1
    private var seriesFeedbackAdapter: SeriesFeedbackAdapter? = null
    private var viewModel: VideoActivityViewModel? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startTime = System.currentTimeMillis()
        // Keeps the activity window awake while this screen plays.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        activity?.window?.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.colorAccent)
        activity?.window?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.colorAccent)

        // The view model is scoped to this fragment, not the activity.
        viewModel = ViewModelProvider(this, FragmentViewModelFactory(this)).get(VideoActivityViewModel::class.java)
        // If a key is present, its value must be non-null; the !! throws on a stored null.
        if (arguments?.containsKey("search_query") == true) searchQuery = arguments?.getString("search_query")!!
        if (arguments?.containsKey("source_screen") == true) sourceScreen = arguments?.getString("source_screen")!!
        if (arguments?.containsKey("source_section") == true) sourceSection = arguments?.getString("source_section")!!
        if (arguments?.containsKey("series") == true) series = arguments?.getParcelable("series")
        if (arguments?.containsKey("show") == true) show = arguments?.getParcelable("show")

        // Progress stays visible until the series fetch below returns.
        binding.states.showProgress()

        setExoPlayer()
        // Clears the shared autoplay and picture-in-picture lists and the cached series response,
        // so this screen starts with no state left by an earlier series.
        CommonUtil.setAutoPlayPreviousSeriesList(ArrayList())
        CommonUtil.setAutoPlaySeriesApiResponse(null)
        CommonUtil.setPipVideoUrls(ArrayList())
        // Requires a "series" argument with a non-null slug; without one the !! throws. Paging
        // starts at pageNo 1.
        viewModel?.fetchSeries(series?.slug!!, pageNo, series?.lastContentUnit, sourceScreen)
        setClickListeners()

        getRxDisposable().add(
            RxBus.listen(RxEvent.Action::class.java).subscribe {
                // Handler() with no looper binds to the calling thread, so it is created inside
                // runOnUiThread to post on the main looper; each event is then handled 200 ms
                // later.
                activity?.runOnUiThread { Handler().postDelayed({
                    when (it.eventType) {
                        RxEventType.FEEDBACK_SUBMITTED -> {
                            // A non-empty payload must hold the series id (Int) at index 0 and the
                            // video count (Int) at index 1.
                            if (it.items.size != 0) {
                                val seriesId = it.items[0] as Int
                                val totalVideos = it.items[1] as Int
                                if (series != null && series?.id == seriesId) {
                                    series?.isFeedbackSubmitted = true
                                    if (seriesFeedbackAdapter != null) {
                                        seriesFeedbackAdapter?.updateForm(series?.isFeedbackSubmitted ?: false)
                                    }
                                }
                                // This runs for any series, not only the one shown here.
                                val firstSeriesPlayed = SharedPreferenceManager.getFirstSeriesPlayed()
                                // The rating prompt shows once per install, only for a series with
                                // more than 3 videos: 4 shows it, 3 does not. The flag is set
                                // before showing.
                                if (totalVideos > 3 && !firstSeriesPlayed) {
                                    SharedPreferenceManager.setFirstSeriesPlayed()
                                    binding.ratingCont.visibility = View.VISIBLE
                                    EventsManager.setEventName("rating").addProperty("source_screen", "series_feedback").addProperty("status", "viewed").addProperty("show_slug", show?.slug).send()
                                }
                            }
                        }
                        RxEventType.FOLLOW_UNFOLLOW -> {
                            if (it.items.size != 0) {
                                // The payload holds the updated User at index 0 and an action
                                // string at index 1. The creator is replaced only when its id
                                // matches this series' creator.
                                val creator = it.items[0] as User
                                val actionType = it.items[1] as String
                                if (series != null && series?.creator != null && series?.creator?.id == creator.id) {
                                    series?.creator = creator
                                    if (seriesFeedbackAdapter != null) {
                                        seriesFeedbackAdapter?.updateFollownUfollow(series!!)
                                    }
                                }
                            }
                        }
                        RxEventType.PICTURE_IN_PICTURE_MODE -> {
                            // Reacts only when this series allows picture-in-picture, is the
                            // series registered for it, and the current item is in range. A
                            // non-empty payload is then assumed.
                            if (series?.isPipAllowed == true && series?.slug != null && series?.slug == CommonUtil.getPipSeries()?.slug && isCurrentItemInRange()) {
                                val pipModeActive = it.items[0] as Boolean
                                if (pipModeActive) {
                                    // Both alpha and visibility are changed so the overlays
                                    // neither draw nor take up layout space in the small window.
                                    binding.topControlsCont.alpha = 0.0f
                                    binding.bottomPlayerCont.alpha = 0.0f
                                    binding.bannerCont.alpha = 0.0f
                                    binding.bannerCont.visibility = View.GONE
                                    binding.bottomPlayerCont.visibility = View.GONE
                                    binding.topControlsCont.visibility = View.GONE
                                    binding.supportSpace.visibility = View.GONE
                                    binding.mPlayer.play()
                                } else {
                                    binding.topControlsCont.alpha = 1.0f
                                    binding.bottomPlayerCont.alpha = 1.0f
                                    binding.bannerCont.alpha = 1.0f
                                    binding.bannerCont.visibility = View.VISIBLE
                                    binding.bottomPlayerCont.visibility = View.VISIBLE
                                    binding.topControlsCont.visibility = View.VISIBLE
                                    binding.supportSpace.visibility = View.VISIBLE
                                    // Returning to full screen gives control back to the user and
                                    // redraws the bottom info.
                                    binding.mPlayer.setUserController(true)
                                    setBottomInfo()
                                }
                            }
                        }
                        RxEventType.PICTURE_IN_PICTURE_MODE_CLOSED -> {
                            if (isAdded) {
                                binding.topControlsCont.alpha = 1.0f
                                binding.bottomPlayerCont.alpha = 1.0f
                                binding.bannerCont.alpha = 1.0f
                                binding.bannerCont.visibility = View.VISIBLE
                                binding.bottomPlayerCont.visibility = View.VISIBLE
                                binding.topControlsCont.visibility = View.VISIBLE
                                binding.mPlayer.setUserController(true)
                                // When the window closes, playback is recorded as a user pause, so
                                // it stays paused and is not resumed automatically.
                                CommonUtil.setPipVideoPaused(true)
                                setBottomInfo()
                                binding.mPlayer.setUserPauseClicked(true)
                                binding.mPlayer.pause()
                            }
                        }
                        RxEventType.NEXT_VIDEO -> {
                            // Media-control events act only while the video container is shown.
                            if (binding.videoContainer.visibility == View.VISIBLE) nextVideo()
                        }
                        RxEventType.PREV_VIDEO -> {
                            if (binding.videoContainer.visibility == View.VISIBLE) prevVideo()
                        }
                        RxEventType.PLAY_VIDEO -> {
                            if (binding.videoContainer.visibility == View.VISIBLE) {
                                binding.mPlayer.setUserPauseClicked(false)
                                binding.mPlayer.play()
                                EventsManager.setEventName("series_actions").addProperty("series_id", series?.id).addProperty("video_id", videoItem?.id).addProperty("is_curated_series", series?.isCuratedSeries)
                                    .addProperty("source_screen", getSourceScreen()).addProperty("source_section", getSourceSection()).addProperty("search_query", searchQuery)
                                    .addProperty("status", "pip_play_clicked").addProperty("auto_play_type", autoPlayType).addProperty("show_slug", show?.slug).addProperty("is_locked", series?.isLocked).send()
                            }
                        }
                        RxEventType.PAUSE_VIDEO -> {
                            if (binding.videoContainer.visibility == View.VISIBLE) {
                                binding.mPlayer.setUserPauseClicked(true)
                                binding.mPlayer.pause()
                                EventsManager.setEventName("series_actions").addProperty("series_id", series?.id).addProperty("video_id", videoItem?.id).addProperty("is_curated_series", series?.isCuratedSeries)
                                    .addProperty("source_screen", getSourceScreen()).addProperty("source_section", getSourceSection()).addProperty("search_query", searchQuery)
                                    .addProperty("status", "pip_pause_clicked").addProperty("auto_play_type", autoPlayType).addProperty("show_slug", show?.slug).addProperty("is_locked", series?.isLocked).send()
                            }
                        }
                        else -> {}
                    }
                }, 200L) }
            }
        )

        // Regaining window focus, for example after a dialog, refreshes the bottom info. isAdded
        // guards against callbacks after the fragment is detached.
        view.viewTreeObserver.addOnWindowFocusChangeListener { hasFocus ->
            if (hasFocus && isAdded) setBottomInfo()
        }
    }
}
