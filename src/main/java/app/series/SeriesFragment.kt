/*
 * Shows one series as a page of a shorts pager, reading the series and analytics source labels
 * from the fragment arguments. When user?.isPremium is true it builds an ExoPlayer-backed player
 * with an action sidebar and tap handling; otherwise it shows the series image with a lock over it
 * and hides the player. Playback follows both the lifecycle and the pager: onPause/onStop pause,
 * onResume plays, and onSelected/onUnSelected set playOnResume, which onResume reads before
 * playing. onDestroyView sets pendingReload so that the next onResume runs setupPlayer again, and
 * each resume sends a "shorts_series_viewed" event.
 */
package app.series

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.PlaybackStatsListener
import androidx.media3.ui.AspectRatioFrameLayout
import app.analytics2.AppUtils
import app.container.BaseFragment
import app.container.FragmentViewModelFactory2
import app.dispatch.ActionDispatcher
import app.player.DispatchTask
import app.player2.ContentViewModel
import app.player2.SeriesActionsUiState
import app.player2.SeriesPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import app.ui3.ListenerAdapter
import app.viewbinding.FragmentSeriesBinding
import analytics4.AnalyticsLogger
import analytics4.ImageLoader
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.views.aiChat.ClickDispatcher
import adapter.dispatch.ClickDispatcher as SeriesClickDispatcher
import com.elsator.android.views.mainActivity.MainActivity
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class SeriesFragment : BaseFragment(), SeriesPresenter.SeriesViewCallbacks {

    /**
     * Created in onViewCreated, so applySeriesAction must not be called before the view exists.
     */
    lateinit var viewModel: ContentViewModel

    var series: Series? = null
    var mainActivity: MainActivity? = null
    /**
     * Stays -1 when the "index" argument is absent, because that is the default passed to getInt.
     */
    var index = -1
    lateinit var binding: FragmentSeriesBinding

    /**
     * Set by onDestroyView and cleared by onResume, so setupPlayer runs again once per destroyed
     * view.
     */
    private var pendingReload = false
    /**
     * Cleared by onUnSelected so that a page the pager has left does not start playing on resume.
     */
    var playOnResume = true

    /**
     * Stays empty unless the argument is present; it is sent with the viewed event and with every
     * series action event.
     */
    var sourceScreen = ""
    var sourceSection = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_discovery_series, container, false)
        binding = FragmentSeriesBinding.bind(v)

        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(
            this,
            FragmentViewModelFactory2(this),
        ).get(ContentViewModel::class.java)

        series = if (arguments?.containsKey("series") == true) arguments?.getParcelable("series") else null
        // The !! throws if the fragment has no arguments Bundle at all, even though the other
        // reads use safe calls.
        index = arguments?.getInt("index", -1)!!
        val seriesId: Long = arguments?.getLong("id", -1L)!!
        if( arguments?.containsKey("source_screen") == true ) {
            sourceScreen = arguments?.getString("source_screen")!!
        }
        if( arguments?.containsKey("source_section") == true ) {
            sourceSection = arguments?.getString("source_section")!!
        }

        // Premium users get the sidebar and the live player; all other users, including a null
        // user, get the locked image branch.
        if( user?.isPremium == true ) {
            binding.seriesActionsSidebar.setClickListener(
                SeriesActionsCallback(this)
            )
            setupPlayer()
        } else {
            bindSeriesInfo()

            binding.ivSeries.setOnClickListener(
                SeriesClickDispatcher(this, 19)
            )
            binding.ivSeries.visibility = View.VISIBLE
            binding.ivLock.visibility = View.VISIBLE
            binding.mPlayer.visibility = View.GONE
            ImageLoader.loadWithPlaceholder(
                binding.ivSeries,
                this.series?.image,
            )
        }
    }

    private fun setupPlayer() {
        val listener = PlaybackStatsListener(false, null)

        val elsatorVideoPlayerV2 = binding.mPlayer
        val ivSeries = binding.ivSeries
        val setupPlayer = ActionDispatcher(this, binding, 2)
        // A player is built only when the player view has none, so calling setupPlayer again
        // leaves an existing player in place and only rebinds the texts, image and listeners
        // below.
        if (elsatorVideoPlayerV2.playerView?.player == null) {
            val audioAttributes = AudioAttributes.Builder().setUsage(C.USAGE_MEDIA)
                .setContentType(3).build()
            val player: ExoPlayer = ExoPlayer.Builder(elsatorVideoPlayerV2.context).build()
            player.addAnalyticsListener(listener)
            val playerView = elsatorVideoPlayerV2.playerView
            playerView?.player = player

            //set video resize mode
            playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            if ( elsatorVideoPlayerV2.repeatMode ) {
                player.repeatMode = Player.REPEAT_MODE_OFF
            }
            player.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
            player.setTrackSelectionParameters(
                TrackSelectionParameters.Builder(elsatorVideoPlayerV2.context).build()
            )
            playerView?.controllerShowTimeoutMs = 2000
            playerView?.controllerAutoShow = false
            playerView?.controllerHideOnTouch = true
            player.setAudioAttributes(audioAttributes, true)
            try {
                // The first tick comes after one second and then one per second, delivered on the
                // main thread; the subscription goes into the player's getHelper() container.
                elsatorVideoPlayerV2.getHelper().add(
                    Observable.interval(1, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            ListenerAdapter(
                                app.popularshows.ActionDispatcher(elsatorVideoPlayerV2, 17), 3
                            )
                        )
                )
            } catch (e: Exception) {
            }
            elsatorVideoPlayerV2.player = player
            setupPlayer.invoke(true)
        }

        binding.tvSeriesTitle.text = series?.actualDisplayTitle
        bindSeriesInfo()
        // An image that is null or empty hides the image view instead of loading a placeholder.
        if (series?.image?.isNotEmpty() == true) {
            ImageLoader.loadWithPlaceholder(ivSeries, series?.image)
        } else {
            ivSeries.visibility = View.GONE
        }

        // Single taps go to DispatchTask after the tap delay; double taps do nothing here.
        binding.rootContainer.setTapListeners(
            DispatchTask(binding, this, 5),
            { },
        )

        binding.ivPlayPause.setOnClickListener(
            ClickDispatcher(binding, this, 8)
        )
    }

    private fun bindSeriesInfo () {
        val tvSeriesActualDisplayTitle = binding.tvSeriesTitle
        val tvShowTitle = binding.showTitle
        val showSection = binding.showParent
        val ivShow = binding.showImage

        tvSeriesActualDisplayTitle.text = series?.actualDisplayTitle
        // Without a show, the title, video count and whole show section are hidden; with a show,
        // only the show image is hidden when its URL is empty.
        if( series?.show != null ) {
            showSection.visibility = View.VISIBLE
            tvShowTitle.text = series?.show?.title
            if( series?.show?.image?.isNotEmpty() == true ) {
                ImageLoader.loadWithPlaceholder(ivShow, series?.show?.image!!)
            } else {
                ivShow.visibility = View.GONE
            }
        } else {
            tvShowTitle.visibility = View.GONE
            binding.showVideosCount.visibility = View.GONE
            showSection.visibility = View.GONE
        }
    }

    /**
     * Works only on ACTION_UP events and consumes every touch by returning true, so the view gets
     * no other touch handling.
     */
    fun View.setTapListeners(
        onSingleTap: Function0<Any?>,
        onDoubleTap: Function0<Unit>,
        doubleTapInterval: Long = 300L
    ) {
        setOnTouchListener(object : View.OnTouchListener {
            private var lastTapTime = 0L
            private val handler = Handler(Looper.getMainLooper())
            private var pendingSingleTap: Runnable? = null

            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_UP) {
                    val currentTime = System.currentTimeMillis()
                    val timeDiff = currentTime - lastTapTime

                    // Example with the 300 ms default: an up at 1000 ms schedules a single tap for
                    // 1300 ms; an up at 1200 ms gives a difference of 200, cancels that pending
                    // tap and runs onDoubleTap. lastTapTime starts at 0, so the first tap always
                    // takes the single-tap path.
                    if (timeDiff < doubleTapInterval) {
                        pendingSingleTap?.let { handler.removeCallbacks(it) }
                        onDoubleTap.invoke()
                    } else {
                        pendingSingleTap = Runnable {
                            onSingleTap.invoke()
                        }
                        handler.postDelayed(pendingSingleTap!!, doubleTapInterval)
                    }

                    // This is updated after a double tap too, so a third up within 300 ms of the
                    // second also counts as a double tap.
                    lastTapTime = currentTime
                }
                return true
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()

        pendingReload = true
        // The player is released here while pendingReload makes the next onResume call setupPlayer
        // again.
        binding.mPlayer.onDestroy()
        Log.d("v",  "onDestroyView " + this.series?.slug)
    }

    override fun onResume() {
        super.onResume()
        if (pendingReload) {
            pendingReload = false
            setupPlayer()
        }
        // Playback needs both the pager selection (playOnResume) and no app-wide pause in
        // AppUtils.isPaused.
        if (playOnResume && !AppUtils.isPaused) binding.mPlayer.play()

        AnalyticsLogger.createEvent( "elsator_shorts" )
            .putParam( "status", "shorts_series_viewed" )
            .putParam( "series_id", series?.id )
            .putParam( "series_slug", series?.slug )
            .putParam( "show_id", series?.show?.id )
            .putParam( "show_slug", series?.show?.slug )
            .putParam( "source_screen", sourceScreen )
            .putParam( "source_section", sourceSection )
            .send()
    }

    override fun onPause() {
        super.onPause()

        // binding is lateinit, and this check keeps the pause from throwing when no view was ever
        // created.
        if (this::binding.isInitialized) {
            if (!AppUtils.isPaused) binding.mPlayer.pause()
        }

        Log.d("v",  "onPause - video paused (not reset)")
    }

    override fun onStop() {
        super.onStop()

        if (this::binding.isInitialized) {
            if (!AppUtils.isPaused) binding.mPlayer.pause()
        }

        Log.d("v",  "onStop - video paused (not reset)")
    }

    // The shorts pager selects and leaves pages: the shown page plays, a page left behind pauses
    // and does not resume on its own.
    fun onSelected() {
        playOnResume = true
        // Even when the page is selected, it does not play while AppUtils.isPaused is set; the
        // flag still stays true so a later onResume can play it.
        if (this::binding.isInitialized && !AppUtils.isPaused) binding.mPlayer.play()
    }

    fun onUnSelected() {
        playOnResume = false
        // Unlike onPause and onStop, this pauses whatever the value of AppUtils.isPaused.
        if (this::binding.isInitialized) binding.mPlayer.pause()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.d("v",  "onAttach " + this.series?.slug)

        // The safe cast leaves mainActivity null when the host is some other activity, and
        // onDetach clears it again.
        mainActivity = activity as? MainActivity
    }

    override fun onDetach() {
        super.onDetach()
        Log.d("v",  "onDetach " + this.series?.slug)
        mainActivity = null
    }

    fun bindLikeState(series: Series) {
        // A null isLiked or isDisLiked becomes false and a null nLikes becomes 0 before the
        // sidebar state is built.
        binding.seriesActionsSidebar.bindState(
            SeriesActionsUiState(
                isLiked = series.isLiked == true,
                likeCount = series.nLikes ?: 0,
                isDisliked = series.isDisLiked == true,
                isSaved = series.isSaved,
                disableFeedback = false,
            )
        )
    }

    /**
     * Only builds the event bundle; the caller must send it.
     */
    fun createSeriesActionEvent(series: Series, status: String): AnalyticsLogger.EventBundle {
        return AnalyticsLogger.createEvent("series_actions")
            .putParam("status", status)
            .putParam("series_id", series.id)
            .putParam( "source_screen", sourceScreen )
            .putParam( "source_section", sourceSection )
            .putParam("show_slug", series.show?.slug)
            .putParam("meta", series.meta)    }

    fun applySeriesAction(action: String) {
        // Only the exact string "save" marks the series saved; any other action marks it unsaved.
        // The !! on the next line throws when series or its id is null.
        series?.isSaved = action == "save"
        viewModel.saveOrUnsaveSeries(series?.id!!, action)
    }
}
