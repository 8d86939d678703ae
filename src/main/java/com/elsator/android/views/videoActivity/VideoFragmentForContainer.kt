/*
 * Plays one video inside a paged container. It reads a VideoContentUnit and its flags from the
 * fragment arguments, and takes the series, show, autoplay mode, list position and session id from
 * a parent VideosContainerFragment. onViewCreated picks the URL and wires the controls, and
 * onResume then loads that URL, applies any saved position and starts two Rx tickers: one each
 * second that advances seekTime and refreshes seekbars, remaining time, CTAs and the autoplay
 * countdown, and one every 100 ms that measures start and buffer time. A player listener handles
 * the buffering, ready and ended states. seekTime counts whole seconds and is multiplied by 1000
 * wherever the player is sought.
 */
package com.elsator.android.views.videoActivity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.core.view.isVisible
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks

import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.api.AppDisposable
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.database.repo.VideoRepo
import com.elsator.android.databinding.FragmentVideoBinding
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.manager.PlayerEventsManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.TimeUtils
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.mainActivity.MainActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable

import java.io.File
import java.util.UUID
import java.util.concurrent.TimeUnit

import app.animation.ViewAnimator

/**
 * The parent VideosContainerFragment supplies shared state and receives progress, play status and
 * events, so most behaviour only works when this fragment is hosted by that parent.
 */
class VideoFragmentForContainer : BaseFragment() {

    lateinit var binding: FragmentVideoBinding

    /**
     * Read from the "VIDEO_ITEM" argument in onViewCreated, and null when that key is absent.
     * Every later use goes through safe calls, so a missing item shows a player with an empty URL.
     */
    var videoItem: VideoContentUnit? = null
    var series: Series? = null
    /**
     * Cancelled and restarted by the seekbar, the play button and the show-controls timer.
     * startViewHideTimer replaces it, and onDestroy cancels it and sets it to null.
     */
    var hideControlTimer: CountDownTimer? = null
    var showControlTimer: CountDownTimer? = null
    private var showFollowDialogControlTimer: CountDownTimer? = null
    /**
     * Playback position in whole seconds. It is set from the seekbar or a saved position,
     * incremented once per second by updateVideoProgress, and reset to 0 when playback ends.
     * Player seeks use seekTime * 1000.
     */
    var seekTime = 0L
    /**
     * Set when the user pauses or any RxBus Action arrives. onResume skips play() while it is
     * true, so a paused video stays paused after returning to the screen.
     */
    var pauseClicked = false
    /**
     * Index of this video in the parent's list, copied in onResume. It stays -1 when there is no
     * VideosContainerFragment parent, which also suppresses showRenewalsBottomBar on start.
     */
    var currentItem = -1
    /**
     * True only while a seekbar drag has itself paused a playing video, so that releasing the drag
     * resumes playback only in that case.
     */
    private var sliderDragPaused = false
    /**
     * True until the first onResume, which clears it and sends "video_screen_viewed". The
     * STATE_READY branch needs it to be false before it sends "video_started", so that event can
     * only follow a resume.
     */
    var isVisibleToUser = true
    var isContentViewed = false
    private var show: Show? = null
    var isDeleteInAction = false
    private var appDisposable: AppDisposable = AppDisposable()
    private var timerAppDisposable: AppDisposable = AppDisposable()
    private var videoDeleteDisposable: AppDisposable = AppDisposable()
    private var videoRepo: VideoRepo? = null
    /**
     * Guards the one-time setup of seekbar max and the time labels on the first STATE_READY.
     */
    private var durationSet = false
    /**
     * Set once any seekbar drag ends and never cleared here. It is forwarded with every session
     * event.
     */
    private var seekbarMoved = false
    /**
     * Resolved in onViewCreated, which runs before onResume in the fragment lifecycle, so
     * setExoplayer always sees the chosen URL.
     */
    private var videoUrl: String = ""
    private var sourceScreen: String = ""
    private var sourceSection: String = ""
    private var sessionId: String? = null
    var arrowTimer: CountDownTimer? = null
    private var inAutoPlayMode : Boolean = false
    var isVideoStartedCalled = false
    /**
     * Counts in 100 ms ticks from videoHealthMeasure and is turned into milliseconds (times 100)
     * when sent. For example, a start after 15 ticks is reported as 1500.
     */
    private var playStartedTime = 0L
    private var playBufferTime = 0L
    /**
     * True only when adaptiveMediaUrl was chosen as the source. It is reported with session
     * events.
     */
    private var isAdaptiveUrl = false

    /**
     * Hides both seek arrows 500 ms after each call. The 100 ms ticks do nothing, and each call
     * replaces arrowTimer with a new timer.
     */
    fun arrowHideTimer() {
        arrowTimer = object : CountDownTimer(500, 100) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                binding.rewindArrows.visibility = View.GONE
                binding.forwardArrows.visibility = View.GONE
            }
        }
        arrowTimer?.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentVideoBinding.inflate(inflater, container, false)
        // Turning off parent-hierarchy animation keeps layout transitions inside detailContainer
        // from also animating the views that contain it.
        val viewGroup = binding.detailContainer

        viewGroup?.layoutTransition?.setAnimateParentHierarchy(false);
        // Inflate the layout for this fragment
        return binding.root
    }

    /**
     * Releases everything the fragment owns: the RxBus subscription, both tickers, the delete
     * disposable, the three control timers and the player.
     */
    override fun onDestroy() {
        super.onDestroy()
        rxDisposable.dispose()
        appDisposable.dispose()
        timerAppDisposable.dispose()
        videoDeleteDisposable.dispose()
        hideControlTimer?.cancel()
        showControlTimer?.cancel()
        showFollowDialogControlTimer?.cancel()
        showFollowDialogControlTimer = null
        hideControlTimer = null
        // binding is lateinit, and onDestroy can run without onCreateView having set it, so the
        // check avoids an UninitializedPropertyAccessException.
        if (::binding.isInitialized) {
            binding.mPlayer.releasePlayer()
        }
    }

    /**
     * Stops both tickers and pauses the player whenever the fragment leaves the foreground.
     * onResume restarts the tickers.
     */
    override fun onPause() {
        super.onPause()
        appDisposable.dispose()
        timerAppDisposable.dispose()
        binding.mPlayer.pause()
        Log.d("MainActivity", "fragment-onPause1")
    }

    /**
     * Rebuilds playback each time the fragment comes to the foreground. It takes the position from
     * the parent, loads the URL, decides whether to play and restarts the tickers before seeking.
     */
    override fun onResume() {
        super.onResume()

        // get current seekTime from viewpager
        var currentVideoItemSeekTime = 0L
        if (parentFragment is VideosContainerFragment) {
            currentItem = (parentFragment as VideosContainerFragment).currentItem
            currentVideoItemSeekTime =
                (parentFragment as VideosContainerFragment).currentVideoItemSeekTime

            // A positive series tSeekTime overrides the parent's saved position and is then
            // zeroed, so it is applied once. For example, a tSeekTime of 42 seeks to 42 000 ms on
            // this resume only.
            if (series?.tSeekTime != null && series?.tSeekTime!! > 0) {
                currentVideoItemSeekTime = series?.tSeekTime!!.toLong()
                series?.tSeekTime = 0
            }
            (parentFragment as VideosContainerFragment).setViewPagerSwipe(false)

            (parentFragment as VideosContainerFragment).showInterstitialAd()
        }

        // Loads videoUrl and attaches a new listener each time onResume runs.
        setExoplayer()
        if (isVisibleToUser) {
            isVisibleToUser = false
            if (parentFragment is VideosContainerFragment) {
                (parentFragment as VideosContainerFragment).setEvent("video_screen_viewed")
            }
        }
        // The PiP paused flag is global. When it is set and this series is the PiP series, the
        // video resumes in a paused state with visible controls, the flag is cleared and PiP setup
        // is turned off.
        if (series?.isPipAllowed == true && CommonUtil.getPipVideoPaused()) {
            if (series?.slug != null && series?.slug.equals(CommonUtil.getPipSeries()?.slug)) {
                pauseClicked = true
                CommonUtil.setPipVideoPaused(false)
                binding.mPlayer.pause()
                binding.playerPlayPause?.setImageResource(R.drawable.ic_play_rounded_corners)
                binding.playerControllView.alpha = 1f
                binding.playerControllView.visibility = View.VISIBLE
                if (activity is MainActivity) {
                    (activity as MainActivity).setupPip(false)
                }
            }
        }
        if (!pauseClicked)
            binding.mPlayer.play()

        // Resets the start and buffer measurements so that videoHealthMeasure counts them again
        // from this resume.
        playStartedTime = 0;
        playBufferTime = 0;

        updateVideoProgress()
        videoHealthMeasure()
        // Seeks only for a positive saved position. Otherwise the player keeps the position it
        // already has and seekTime keeps its old value.
        if (currentVideoItemSeekTime > 0) {
            Log.d("ContinueVideoPosition", "$currentVideoItemSeekTime ---5")
            seekTime = currentVideoItemSeekTime
            binding.mPlayer.seekTo(seekTime * 1000)
        }
        // Shows a 1-based topic index. For example, currentItem 0 with 8 units reads "Topic 1 /
        // 8". With no parent it reads "Topic 0 / …".
        binding.seriesProgressTv.text =
            "Topic ${currentItem + 1} / ${series?.nUnits}"
    }

    override fun onStop() {
        super.onStop()
        Log.d("Video onStop", videoItem?.title ?: "")
    }

    /**
     * Reads the arguments and parent state, sets up the CTA, share, seekbar, play/pause and
     * navigation controls, resolves the video URL and subscribes to RxBus. Playback itself starts
     * later, in onResume.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("AutoPlay", "onViewCreated")
        // Disposes any progress subscription left from an earlier view before the view is set up
        // again.
        appDisposable.dispose()

        videoItem = if (arguments != null && arguments?.containsKey("VIDEO_ITEM") == true) {
            arguments?.getParcelable<VideoContentUnit>("VIDEO_ITEM")
        } else {
            null
        }
        // This value from the arguments is only a default. It is replaced below whenever the video
        // has a creator.
        isSelf = arguments?.getBoolean("is_self", false) ?: false
        sourceScreen = arguments?.getString("source_screen") ?: ""
        sourceSection = arguments?.getString("source_section") ?: ""
        if (parentFragment is VideosContainerFragment) {
            series = (parentFragment as VideosContainerFragment).series
            show = (parentFragment as VideosContainerFragment).show
            inAutoPlayMode = (parentFragment as VideosContainerFragment).inAutoPlayMode
        }

        // When a creator is known, ownership means that creator's id equals the signed-in user's
        // id. Only the owner gets videoRepo, which enables the local-file fallback further down.
        if (videoItem?.creator != null) {
            isSelf = videoItem?.creator?.id == selfUser?.id
        }

        if (isSelf)
            videoRepo = ElsatorApplication.getInstance().videoRepo

        if (CommonUtil.textIsNotEmpty(videoItem?.title)) {
            binding.titleTv?.text = videoItem?.title?.trim()
            binding.titleTv?.isSelected = true
        }
        if (series != null) {
            // A brand CTA link triggers a "brand_cta_viewed" event at view creation, then fills
            // the CTA title and images and opens the link on tap. Without a link the CTA is
            // hidden.
            if (series?.brandCTA?.link != null) // series has brand cta
            {
                EventsManager.setEventName("series_actions")
                    .addProperty("series_id", series?.id)
                    .addProperty("series_title", series?.title)
                    .addProperty("series_slug", series?.slug)
                    .addProperty("status", "brand_cta_viewed")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("link", series?.brandCTA?.link)
                    .addProperty("source_section", sourceSection)
                    .addProperty("auto_play_type", inAutoPlayMode)
                    .addProperty("show_slug", show?.slug)
                    .addProperty("screen_type", "video")
                    .sendToWebEngageAsWell()
                    .send()

                binding.tvBrandCtaTitle.text = series?.brandCTA?.cta
                ImageManager.loadImage(
                    binding.ivBrandCtaImage, series?.brandCTA?.iconUrl
                )
                // ivBrandIcon
                if (series?.brandCTA?.ctaIcon != null) {
                    ImageManager.loadImage(binding.ivBrandIcon, series?.brandCTA?.ctaIcon)
                }
                binding.brandCta?.visibility = View.VISIBLE
                binding.brandCta?.setOnClickListener {
                    EventsManager.setEventName("series_actions")
                        .addProperty("series_id", series?.id)
                        .addProperty("series_title", series?.title)
                        .addProperty("series_slug", series?.slug)
                        .addProperty("status", "brand_cta_clicked")
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("link", series?.brandCTA?.link)
                        .addProperty("source_section", sourceSection)
                        .addProperty("auto_play_type", inAutoPlayMode)
                        .addProperty("show_slug", show?.slug)
                        .addProperty("screen_type", "video")
                        .sendToWebEngageAsWell()
                        .send()
                    // The link was non-null at setup, but it is read again at click time through
                    // safe calls.
                    val url = series?.brandCTA?.link
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                }
            } else {
                binding.brandCta?.visibility = View.GONE
            }
            // The WhatsApp icon takes priority over the generic share icon. With neither flag set,
            // ivShare keeps its layout visibility.
            if (series?.whatsappIcon == true) {
                binding.ivShare.visibility = View.VISIBLE
                binding.ivShare.setImageResource(R.drawable.ic_whatsapp)
            } else if (series?.shareIcon == true) {
                binding.ivShare.visibility = View.VISIBLE
                binding.ivShare.setImageResource(R.drawable.ic_share2)
            }
            binding.ivShare.setOnClickListener {
                EventsManager.setEventName("share")
                    .addProperty("status", "series_icon_share_clicked")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("series_id", series?.id)
                    .addProperty("series_title", series?.title)
                    .addProperty("series_slug", series?.slug)
                    .addProperty("video_id", videoItem?.id)
                    .addProperty("video_title", videoItem?.title)
                    .addProperty("auto_play_type", inAutoPlayMode)
                    .addProperty("show_slug", show?.slug)
                    .send()
                // series is non-null when this listener is set, and the !! assumes it is still set
                // when the user taps.
                createShareManager(series!!, "*", "share-all", sourceScreen, sourceSection)
            }
            // Same event and share call as ivShare. The progress ticker shows this button in place
            // of ivShare during the last seconds of the video.
            binding.shareWhatsappBtn.setOnClickListener {
                EventsManager.setEventName("share")
                    .addProperty("status", "series_icon_share_clicked")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("series_id", series?.id)
                    .addProperty("series_title", series?.title)
                    .addProperty("series_slug", series?.slug)
                    .addProperty("video_id", videoItem?.id)
                    .addProperty("video_title", videoItem?.title)
                    .addProperty("auto_play_type", inAutoPlayMode)
                    .addProperty("show_slug", show?.slug)
                    .send()
                createShareManager(series!!, "*", "share-all", sourceScreen, sourceSection)
            }
            // Acts only when the video has a CTA link. The viewed event and the CTA's visibility
            // come from showVideoCTA.
            binding.videoCta.setOnClickListener {
                videoItem?.cta?.link?.let { url ->
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                    EventsManager.setEventName("series_actions")
                        .addProperty("series_id", series?.id)
                        .addProperty("series_title", series?.title)
                        .addProperty("series_slug", series?.slug)
                        .addProperty("status", "video_cta_clicked")
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("link", videoItem?.cta?.link)
                        .addProperty("source_section", sourceSection)
                        .addProperty("screen_type", "video")
                        .addProperty("auto_play_type", inAutoPlayMode)
                        .addProperty("show_slug", show?.slug)
                        .send()
                }
            }
        } else if (videoItem?.videoType == "community") {
            binding.playerBackward?.visibility = View.GONE
            binding.playerForward?.visibility = View.GONE
        }
        if (parentFragment is VideosContainerFragment) {
            sessionId = (parentFragment as VideosContainerFragment).sessionId
        }
        binding.playerSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            // Pauses only a video that is playing and notes that the drag caused the pause. The
            // hide timer is cancelled so the controls stay up while dragging.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                if (binding.mPlayer.isPlaying) {
                    sliderDragPaused = true
                    hideControlTimer?.cancel()
                    binding.mPlayer.pause()
                }
            }

            // On release it restarts the hide timer, logs the seek for series videos, takes the
            // bar's progress as the new seekTime in seconds, resumes playback if the drag paused
            // it, and seeks to that position in ms.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                try {
                    hideControlTimer?.start()
                    seekbarMoved = true
                    if (series != null) {
                        EventsManager.setEventName("series_actions")
                            .addProperty("series_id", series?.id)
                            .addProperty("series_title", series?.title)
                            .addProperty("series_slug", series?.slug)
                            .addProperty(
                                "video_id", videoItem?.id
                            )
                            .addProperty("video_slug", videoItem?.slug)
                            .addProperty("video_title", videoItem?.title)
                            .addProperty("status", "videoseekbar_move")
                            .addProperty("auto_play_type", inAutoPlayMode)
                            .addProperty("show_slug", show?.slug)
                            .send()
                    }
                    seekTime = seekBar?.progress?.toLong() ?: 0L
                    if (sliderDragPaused) {
                        sliderDragPaused = false
                        Log.d("seekTime", "$seekTime")
                        binding.mPlayer.play()
                    }
                    binding.mPlayer.seekTo(seekTime * 1000)
                    // Remaining seconds. For example, duration 120 with a drop at 30 gives 90. A
                    // negative value, when seekTime is past the duration, leaves the label
                    // unchanged.
                    val diff = videoItem?.duration?.let { it.toInt() - seekTime.toInt() } ?: 0
                    if (diff >= 0) binding.tvPlayerTime?.text =
                        TimeUtils.getFormmatedTimeFromMilliseconds1(
                            requireContext(), diff
                        )
                } catch (e: Exception) {

                }
            }
        })
        // Same handling for the thin seekbar that is shown while the full controls are hidden, so
        // both bars move the same seekTime and player position.
        binding.noThumbPlayerSeekBar?.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                if (binding.mPlayer.isPlaying) {
                    sliderDragPaused = true
                    hideControlTimer?.cancel()
                    binding.mPlayer.pause()
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                try {
                    hideControlTimer?.start()
                    seekbarMoved = true
                    if (series != null) {
                        EventsManager.setEventName("series_actions")
                            .addProperty("series_id", series?.id)
                            .addProperty("series_title", series?.title)
                            .addProperty("series_slug", series?.slug)
                            .addProperty(
                                "video_id", videoItem?.id
                            )
                            .addProperty("video_slug", videoItem?.slug)
                            .addProperty("video_title", videoItem?.title)
                            .addProperty("status", "videoseekbar_move")
                             .addProperty("auto_play_type", inAutoPlayMode)
                            .addProperty("show_slug", show?.slug)
                            .send()
                    }
                    seekTime = seekBar?.progress?.toLong() ?: 0L
                    if (sliderDragPaused) {
                        sliderDragPaused = false
                        Log.d("seekTime", "$seekTime")
                        binding.mPlayer.play()
                    }
                    binding.mPlayer.seekTo(seekTime * 1000)
                    val diff = videoItem?.duration?.let { it.toInt() - seekTime.toInt() } ?: 0
                    if (diff >= 0) binding.tvPlayerTime?.text =
                        TimeUtils.getFormmatedTimeFromMilliseconds1(
                            requireContext(), diff
                        )
                } catch (e: Exception) {

                }
            }
        })

        // Starts with the pause icon, matching the autoplay that onResume starts.
        binding.playerPlayPause?.setImageResource(R.drawable.ic_pause_rounded_corners)
        binding.playerPlayPause?.setOnClickListener {
            // Taps count only while the control overlay is fully opaque. A tap on faded controls
            // does nothing.
            if (binding.playerControllView?.alpha == 1f) {
                if (binding.mPlayer.isPlaying) {
                    if (series != null) {
                        EventsManager.setEventName("series_actions")
                            .addProperty("series_id", series?.id)
                            .addProperty("series_slug", series?.slug)
                            .addProperty("series_title", series?.title)
                            .addProperty("video_id", videoItem?.id)
                            .addProperty("video_title", videoItem?.title)
                            .addProperty("video_slug", videoItem?.slug)
                            .addProperty("status", "videoplay_pause")
                            .addProperty("auto_play_type", inAutoPlayMode)
                            .addProperty("show_slug", show?.slug)
                            .send()
                        if (series?.isPipAllowed == true) {
                            if (series?.slug != null && series?.slug.equals(CommonUtil.getPipSeries()?.slug)) {
                                if (activity is MainActivity) {
                                    (activity as MainActivity).setupPip(false)
                                }
                            }
                        }
                    }

                    // Sent before pauseClicked changes, with the current seekTime in seconds.
                    recordVideoSessionEvents("video_paused", seekTime.toInt(), videoItem?.id ?: -1)

                    pauseClicked = true
                    // Records the pause globally so that a later onResume for the same PiP series
                    // keeps the video paused.
                    CommonUtil.setPipVideoPaused(true)
                    if (parentFragment is VideosContainerFragment) {
                        (parentFragment as VideosContainerFragment).setEvent("video_paused")
                        (parentFragment as VideosContainerFragment).setCurrentVideoPlayStatus(
                            pauseClicked
                        )
                    }

                    binding.mPlayer.pause()
                    binding.playerPlayPause?.setImageResource(R.drawable.ic_play_rounded_corners)
                } else {
                    if (series != null) {
                        EventsManager.setEventName("series_actions")
                            .addProperty("series_id", series?.id)
                            .addProperty("series_slug", series?.slug)
                            .addProperty("series_title", series?.title)
                            .addProperty("video_id", videoItem?.id)
                            .addProperty("video_title", videoItem?.title)
                            .addProperty("video_slug", videoItem?.slug)
                            .addProperty("status", "videoplay_play")
                            .addProperty("auto_play_type", inAutoPlayMode)
                            .addProperty("show_slug", show?.slug)
                            .send()
                    }
                    // The resume path mirrors the pause path. It clears both pause flags, turns
                    // PiP back on for the PiP series, tells the parent, plays, and restarts the
                    // hide timer from its full length.
                    recordVideoSessionEvents("video_resumed", seekTime.toInt(), videoItem?.id ?: -1)
                    pauseClicked = false
                    CommonUtil.setPipVideoPaused(false)
                    if (series?.isPipAllowed == true) {
                        if (series?.slug != null && series?.slug.equals(CommonUtil.getPipSeries()?.slug)) {
                            if (activity is MainActivity) {
                                (activity as MainActivity).setupPip(true)
                            }
                        }
                    }

                    if (parentFragment is VideosContainerFragment) {
                        (parentFragment as VideosContainerFragment).setEvent("video_resumed")
                        (parentFragment as VideosContainerFragment).setCurrentVideoPlayStatus(
                            pauseClicked
                        )
                    }
                    binding.mPlayer.play()
                    binding.playerPlayPause?.setImageResource(R.drawable.ic_pause_rounded_corners)
                    hideControlTimer?.cancel()
                    hideControlTimer?.start()
                }
            }
        }

        // Source priority is adaptiveMediaUrl, then hlsMediaURL, then the plain content url, each
        // used only when non-empty.
        if (CommonUtil.textIsNotEmpty(videoItem?.content?.adaptiveMediaUrl)) {
            isAdaptiveUrl = true;
            videoUrl = videoItem?.content?.adaptiveMediaUrl ?: ""
        } else if (CommonUtil.textIsNotEmpty(videoItem?.content?.hlsMediaURL)) {
            videoUrl = videoItem?.content?.hlsMediaURL ?: ""
        }

        if (CommonUtil.textIsEmpty(videoUrl)) {
            videoUrl = videoItem?.content?.url ?: ""
        }

        // The local file is a last resort. It needs the owner's repo, an otherwise empty URL, a
        // stored local path and an existing file at that path.
        if (videoRepo != null && CommonUtil.textIsEmpty(videoUrl)) {
            val videoEntity =
                videoRepo?.getVideoBySlug(videoItem?.slug ?: "")
            if (videoEntity?.videoLocalUrl != null && File(videoEntity.videoLocalUrl).exists()) videoUrl =
                videoEntity.videoLocalUrl!!
        }

        // Any RxEvent.Action on the bus pauses this video and marks it as user-paused, so onResume
        // will not restart it. The subscription lives until onDestroy disposes rxDisposable.
        rxDisposable?.add(RxBus.listen(RxEvent.Action::class.java)
            .subscribe { event: RxEvent.Action ->
                if (binding.mPlayer != null) {
                    binding.mPlayer.pause()
                    pauseClicked = true
                    if (parentFragment is VideosContainerFragment) {
                        (parentFragment as VideosContainerFragment).setCurrentVideoPlayStatus(
                            pauseClicked
                        )
                    }
                }
            }
        )

        // Skip buttons only log the event and ask the parent to change the current video. This
        // fragment does not stop its own player here.
        binding.playerForward.setOnClickListener {
            if (parentFragment is VideosContainerFragment) {
                EventsManager.setEventName("series_actions")
                    .addProperty("series_id", series?.id)
                    .addProperty("series_title", series?.title)
                    .addProperty("series_slug", series?.slug)
                    .addProperty("video_id", videoItem?.id)
                    .addProperty("video_slug", videoItem?.slug)
                    .addProperty("video_title", videoItem?.title)
                    .addProperty("status", "next_video")
                    .addProperty("auto_play_type", inAutoPlayMode)
                    .addProperty("show_slug", show?.slug)
                    .send()

                (parentFragment as VideosContainerFragment).jumpToNextVideo()
            }
        }
        binding.playerBackward?.setOnClickListener {
            if (parentFragment is VideosContainerFragment) {
                EventsManager.setEventName("series_actions")
                    .addProperty("series_id", series?.id)
                    .addProperty("series_title", series?.title)
                    .addProperty("series_slug", series?.slug)
                    .addProperty("video_id", videoItem?.id)
                    .addProperty("video_slug", videoItem?.slug)
                    .addProperty("video_title", videoItem?.title)
                    .addProperty("status", "prev_video")
                    .addProperty("auto_play_type", inAutoPlayMode)
                    .addProperty("show_slug", show?.slug)
                    .send()
                (parentFragment as VideosContainerFragment).prevVideo()
            }
        }
        // Unlike the skip buttons, this handler casts parentFragment without first checking its
        // type.
        binding.ivVideoList?.setOnClickListener {
            EventsManager.setEventName("series_actions")
                .addProperty("series_id", series?.id)
                .addProperty("series_title", series?.title)
                .addProperty("series_slug", series?.slug)
                .addProperty("video_id", videoItem?.id)
                .addProperty("video_slug", videoItem?.slug)
                .addProperty("video_title", videoItem?.title)
                .addProperty("status", "content-view")
                .addProperty("auto_play_type", inAutoPlayMode)
                .addProperty("show_slug", show?.slug)
                .send()
            (parentFragment as VideosContainerFragment).toggleVideoItemsView(true)
        }
        // Taps on the left and right halves: a single tap shows or hides the controls, a double
        // tap rewinds or skips ahead.
        binding.leftView?.setOnClickListener(VideoFragmentForContainerOnViewCreated12(VideoFragmentForContainerOnViewCreated13(this)))
        binding.rightView?.setOnClickListener(VideoFragmentForContainerOnViewCreated14(VideoFragmentForContainerOnViewCreated15(this)))

        arrowHideTimer()


    }


    /**
     * Sends a player session event. contentType is "series" whenever a series is present,
     * otherwise the video's type. sessionId comes from the parent, or a fresh random id is made
     * for each call when it is missing. Start and buffer times go from 100 ms ticks to ms.
     */
    fun recordVideoSessionEvents(eventName: String, duration : Int, videoId : Int) {
        val contentType = if (series != null) {
            "series"
        } else {
            videoItem?.videoType
        }

        val sessionIdVal = UUID.randomUUID().toString()

        PlayerEventsManager.sendEvent(
            eventName,
            sessionId ?: UUID.randomUUID().toString(),
            duration,
            videoId,
            this.sourceScreen,
            this.sourceSection,
            contentType,
            series?.id,
            playStartedTime.toInt() * 100,
            playBufferTime.toInt() * 100,
            seekbarMoved,
            isAdaptiveUrl,
            "",
            show?.slug
        )
    }

    /**
     * Gives videoUrl to the player view and registers a listener that maps player states to
     * loader, controls, analytics and navigation. It then logs the URL that was set.
     */
    fun setExoplayer() {
        binding.mPlayer.playVideoFromUri(Uri.parse(videoUrl))
        binding.mPlayer.addListener(object : Player.Listener {

            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    Player.STATE_IDLE -> {
                        EventsManager.setEventName("video_state_idle")
                            .addProperty("id", videoItem?.id)
                            .addProperty("slug", videoItem?.slug)
                            .addProperty("title", videoItem?.title)
                            .addProperty("uri", videoUrl)
                            .addProperty("series_id", series?.id)
                            .addProperty("auto_play_type", inAutoPlayMode)
                            .addProperty("show_slug", show?.slug)
                            .send()
                    }

                    // Buffering swaps the play/pause button for the loading indicator. STATE_READY
                    // swaps them back.
                    Player.STATE_BUFFERING -> {
                        binding.videoProgressLoader?.visibility = View.VISIBLE
                        binding.playerPlayPause?.visibility = View.GONE
                        if (parentFragment is VideosContainerFragment) (parentFragment as VideosContainerFragment).setEvent(
                            "video_buffering"
                        )
                        EventsManager.setEventName("video_buffering")
                            .addProperty("id", videoItem?.id)
                            .addProperty("slug", videoItem?.slug)
                            .addProperty("title", videoItem?.title)
                            .addProperty("uri", videoUrl)
                            .addProperty("series_id", series?.id)
                            .addProperty("auto_play_type", inAutoPlayMode)
                            .addProperty("show_slug", show?.slug)
                            .send()
                    }

                    // Ready can be reached many times, after each seek or buffer. The started
                    // event and the duration setup are each guarded so they run once, while the
                    // control timers restart on every READY.
                    Player.STATE_READY -> {

                        if(series?.isPipAllowed == true){
                            if (series?.slug != null && series?.slug.equals(CommonUtil.getPipSeries()?.slug)) {
                                if (activity is MainActivity) {
                                    (activity as MainActivity).setupPip(true)
                                }
                            }
                        }

                        binding.videoProgressLoader?.visibility = View.GONE
                        binding.playerPlayPause?.visibility = View.VISIBLE
                        // Requires that onResume has already run, since it cleared
                        // isVisibleToUser. isVideoStartedCalled is never reset here, so
                        // "video_started" fires once per fragment instance.
                        if (!isVideoStartedCalled && !isVisibleToUser) {
                            isVideoStartedCalled = true;
                            if (parentFragment is VideosContainerFragment) {
                                if (currentItem >= 0) {
                                    (parentFragment as VideosContainerFragment).showRenewalsBottomBar()
                                }
                                (parentFragment as VideosContainerFragment).setEvent("video_started")
                                recordVideoSessionEvents("video_started", seekTime.toInt(), videoItem?.id ?: -1)
                            }
                        }
                        if (!durationSet) {
                            durationSet = true
                            // The seekbar max is set in seconds from the item's duration, matching
                            // seekTime units. A zero or missing duration leaves the layout's max
                            // unchanged.
                            val duration = videoItem?.duration?.toInt() ?: 0
                            if (duration > 0) {
                                binding.playerSeekBar.max = duration
                                binding.noThumbPlayerSeekBar.max = duration
                            }
                            binding.tvPlayerTime?.text =
                                TimeUtils.getFormmatedTimeFromMilliseconds1(
                                    requireContext(),
                                    videoItem?.duration?.toInt() ?: 0
                                )
                            binding.totalTimeTv?.text = "/" + TimeUtils.getFormmatedTimeFromMilliseconds1(
                                requireContext(),
                                videoItem?.duration?.toInt() ?: 0
                            )
                        }
                        showControlsTimer()
                        startViewHideTimer()
                    }

                    // On completion it logs the events, posts the move to the next video 100 ms
                    // later, and meanwhile rewinds the player, seekbars and time label to the
                    // start.
                    Player.STATE_ENDED -> {
                        binding.mPlayer.pause()

                        if (parentFragment is VideosContainerFragment) {
                            (parentFragment as VideosContainerFragment).setEvent("video_play_completed")
                            recordVideoSessionEvents("video_play_completed", seekTime.toInt(), videoItem?.id ?: -1)
                        }
                        // Posted rather than called directly, so the rewind below runs before the
                        // parent switches videos.
                        jumpToNextVideoToAvoidRepeat()
                        seekTime = 0L
                        binding.mPlayer.seekTo(0)
                        binding.playerSeekBar.progress = seekTime.toInt()
                        binding.noThumbPlayerSeekBar.progress = seekTime.toInt()
                        binding.tvPlayerTime?.text = TimeUtils.getFormmatedTimeFromMilliseconds1(
                            requireContext(),
                            videoItem?.duration?.toInt() ?: 0
                        )
                        // Only qna and community videos switch to the play icon after ending.
                        if (videoItem?.videoType == "qna" || videoItem?.videoType == "community") {
                            binding.playerPlayPause?.setImageResource(R.drawable.ic_play_rounded_corners)
                        }
                    }
                }
            }

            override fun onTracksChanged(tracks: Tracks) {
                super.onTracksChanged(tracks)
            }
            // Errors are only logged to analytics, and the UI is left as it is.
            override fun onPlayerError(error: PlaybackException) {
                EventsManager.setEventName("video_playback_error")
                    .addProperty("id", videoItem?.id)
                    .addProperty("slug", videoItem?.slug)
                    .addProperty("title", videoItem?.title)
                    .addProperty("error_message", error.message ?: "")
                    .addProperty("video_url", videoUrl)
                    .addProperty("uri", videoUrl)
                    .addProperty("series_id", series?.id)
                    .addProperty("auto_play_type", inAutoPlayMode)
                    .addProperty("show_slug", show?.slug)
                    .send()
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                EventsManager.setEventName("video_playing_changed")
                    .addProperty("id", videoItem?.id)
                    .addProperty("slug", videoItem?.slug)
                    .addProperty("title", videoItem?.title)
                    .addProperty("uri", videoUrl)
                    .addProperty("series_id", series?.id)
                    .addProperty("auto_play_type", inAutoPlayMode)
                    .addProperty("show_slug", show?.slug)
                    .send()
            }

            override fun onIsLoadingChanged(isLoading: Boolean) {
                EventsManager.setEventName("video_loading_changed")
                    .addProperty("id", videoItem?.id)
                    .addProperty("slug", videoItem?.slug)
                    .addProperty("title", videoItem?.title)
                    .addProperty("uri", videoUrl)
                    .addProperty("series_id", series?.id)
                    .addProperty("auto_play_type", inAutoPlayMode)
                    .addProperty("show_slug", show?.slug)
                    .send()
            }
        })
        EventsManager.setEventName("video_set_uri")
            .addProperty("id", videoItem?.id)
            .addProperty("slug", videoItem?.slug)
            .addProperty("title", videoItem?.title)
            .addProperty("uri", videoUrl)
            .addProperty("series_id", series?.id)
            .addProperty("auto_play_type", inAutoPlayMode)
            .addProperty("show_slug", show?.slug)
            .send()

    }

    /**
     * The icon reflects the series' show: a check when it is followed, and a plus when it is not
     * followed or there is no show.
     */
    fun setShowFollow() {
        if (series?.show != null && series?.show?.isFollowed == true) {
            binding.ivShowState.setImageResource(R.drawable.ic_check_green_rounded)
        } else binding.ivShowState.setImageResource(R.drawable.ic_plus_white_rounded)

    }

    /**
     * Runs the parent's jumpToNextVideo 100 ms later on the thread's Looper. Nothing happens if
     * the fragment is then no longer hosted by a VideosContainerFragment.
     */
    fun jumpToNextVideoToAvoidRepeat() {
        Handler().postDelayed(
            {
                if (parentFragment is VideosContainerFragment) {
                    (parentFragment as VideosContainerFragment).jumpToNextVideo()
                }
            }, 100
        )
    }

    /**
     * Cancels any pending show so that only the latest call acts. After 300 ms, and only if still
     * playing, it fades in the controls, shows the full seekbar, hides the thin one and starts the
     * hide timer.
     */
    fun showControlsTimer() {
        showControlTimer?.cancel()
        showControlTimer = object : CountDownTimer(300, 100) {
            override fun onFinish() {
                if (binding.mPlayer.isPlaying) {
                    binding.playerControllView?.let {
                        ViewAnimator.animate(it, "FADE_IN", 50L)
                    }
                    binding.playerControllView.visibility = View.VISIBLE
                    binding.noThumbPlayerSeekBar.visibility = View.GONE
                    binding.playerSeekBar.visibility = View.VISIBLE
                    hideControlTimer?.start()
                }

            }

            override fun onTick(millisUntilFinished: Long) {
            }

        }
        showControlTimer?.start()
    }

    /**
     * Acts only while the video CTA is still hidden, so the viewed event and setup run once even
     * though the ticker calls this every second after displaySecond.
     */
    fun showVideoCTA() {
        videoItem?.cta?.link?.let {
            if (binding.videoCta.visibility == View.GONE) {
                EventsManager.setEventName("series_actions")
                    .addProperty("series_id", series?.id)
                    .addProperty("series_title", series?.title)
                    .addProperty("series_slug", series?.slug)
                    .addProperty("status", "video_cta_viewed")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("link", videoItem?.cta?.link)
                    .addProperty("source_section", sourceSection)
                    .addProperty("screen_type", "video")
                    .addProperty("auto_play_type", inAutoPlayMode)
                    .addProperty("show_slug", show?.slug)
                    .send()
                // The video CTA takes the brand CTA's place, and the two are never shown together
                // from here.
                binding.brandCta.visibility = View.GONE
                binding.videoCta.visibility = View.VISIBLE
                binding.tvVideoCtaTitle.text = videoItem?.cta?.cta
                // The icon view is shown only when the CTA has an icon URL, and hidden otherwise.
                videoItem?.cta?.icon?.let {
                    ImageManager.loadImage(
                        binding.ivVideoCtaIcon, videoItem?.cta?.icon
                    )
                    binding.ivVideoCtaIcon.visibility = View.VISIBLE
                } ?: run {
                    binding.ivVideoCtaIcon.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Cancels the current hide timer and installs and starts a fresh
     * VideoFragmentForContainerStartViewHideTimer1. Later restarts elsewhere reuse the timer
     * installed here.
     */
    fun startViewHideTimer() {
        hideControlTimer?.cancel()
        hideControlTimer = VideoFragmentForContainerStartViewHideTimer1(this)
        hideControlTimer?.start()
    }

    /**
     * Moves both seekbars to seekTime without animation, but only while seekTime is below the
     * duration. With no duration (0) the bars are never moved.
     */
    fun updateSeekbar() {
        if (seekTime.toInt() < (videoItem?.duration?.toInt() ?: 0)) {
            binding.playerSeekBar?.apply {
                setProgress(seekTime.toInt(), false);
            }
            binding.noThumbPlayerSeekBar?.apply {
                setProgress(seekTime.toInt(), false);
            }

        }

    }

    /**
     * Starts a main-thread ticker that fires every second after a one-second delay. It does
     * nothing without a main Looper, and each tick acts only while the player is playing.
     */
    fun updateVideoProgress() {
        if (activity?.mainLooper != null) {
            appDisposable.add(
                Observable.interval(1, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.from(activity?.mainLooper))
                    .subscribeOn(AndroidSchedulers.from(activity?.mainLooper))
                    .subscribe({
                        if (binding.mPlayer.isPlaying) {
                            if (parentFragment is VideosContainerFragment) {
                                (parentFragment as VideosContainerFragment).setVideoDurationAndSeek(
                                    binding.mPlayer.currentPosition
                                )
                            }
                            // Checked before seekTime is incremented. At seekTime 0 and 10 both
                            // events fire, and at 5 or 15 only the five-second one does.
                            if (seekTime % 5 == 0L) {
                                recordVideoSessionEvents(
                                    "five_seconds_media_played",
                                    seekTime.toInt(), videoItem?.id ?: -1
                                )
                            }

                            if ((seekTime % 10 == 0L)) {
                                recordVideoSessionEvents(
                                    "ten_seconds_media_played",
                                    seekTime.toInt(),
                                    videoItem?.id ?: -1
                                )
                            }

                            // Advances the clock by one second per tick of actual playback,
                            // independent of the player's own position.
                            seekTime++
                            val diff = videoItem?.duration?.let { it.toInt() - seekTime.toInt() } ?: 0

                            if (diff >= 0)
                                binding.tvPlayerTime?.text =
                                    TimeUtils.getFormmatedTimeFromMilliseconds1(
                                        requireContext(),
                                        diff
                                    )

                            if (videoItem?.cta?.link != null) {
                                // A missing displaySecond counts as 0, which shows the CTA on the
                                // first playing tick.
                                if (seekTime >= (videoItem?.cta?.displaySecond ?: 0)) {
                                    showVideoCTA()
                                }
                            }

                            // autoplay progressbar change
                            updateSeekbar()

                            if (parentFragment is VideosContainerFragment) {
                                (parentFragment as VideosContainerFragment).autoPlayDuration?.let {
                                    // The autoplay countdown shows only on the parent's last item,
                                    // once the remaining time falls within autoPlayDuration. For
                                    // example, with a duration of 5 and a 120 s video, it starts
                                    // at seekTime 115 with diff 5.
                                    if (it > 0) {
                                        if ((parentFragment as VideosContainerFragment).isLastItem && diff <= it) {
                                            (parentFragment as VideosContainerFragment).showAutoPlayCont(
                                                diff
                                            )
                                        }
                                    }
                                }
                            }

                            series?.let {
                                // Share swapping applies only without a brand CTA. With fewer than
                                // 10 seconds left, and no ad CTA shown by the parent, the WhatsApp
                                // button replaces the share icon.
                                if (!binding.brandCta.isVisible) {
                                    // no brand cta: near the end show the whatsapp share button instead of the share icon
                                    if (diff < 10 && !(parentFragment as VideosContainerFragment).checkIfHideAdCtaVisible()) {
                                        binding.apply {
                                            shareWhatsappBtn.visibility = View.VISIBLE
                                            ivShare.visibility = View.GONE
                                        }
                                    } else {
                                        binding.apply {
                                            shareWhatsappBtn.visibility = View.GONE
                                            ivShare.visibility = View.VISIBLE
                                        }
                                    }
                                }
                            }

                            (parentFragment as VideosContainerFragment).setVideoSeekTime(seekTime)

                        }
                    }, {
                    })
            )
        }
    }

    /**
     * Ticks every 100 ms on the main Looper, with tick values 0, 1, 2 and so on. Until
     * "video_started" has been sent, playStartedTime follows the tick, and playBufferTime takes
     * the tick whenever the player is playing. Both are therefore counts of 100 ms since the
     * ticker started.
     */
    fun videoHealthMeasure() {
        timerAppDisposable.add(
        Observable.interval(100, 100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.from(activity?.mainLooper))
            .subscribeOn(AndroidSchedulers.from(activity?.mainLooper))
            .subscribe({
                if(!isVideoStartedCalled) {
                    playStartedTime = it;
                }
                if (binding.mPlayer.isPlaying) {
                    playBufferTime = it;
                    Log.d("playBufferTime", "${playStartedTime * 100} ${playBufferTime * 100}");
                }
            }, {
            })
        )
    }

    companion object {
        /**
         * Builds the arguments bundle. Source strings that are null or empty are left out, so
         * onViewCreated falls back to empty strings.
         */
        fun newInstance(
            videoItem: VideoContentUnit,
            isSelf: Boolean = false,
            sourceScreen: String? = null,
            sourceSection: String? = null
        ): VideoFragmentForContainer {
            val fragment = VideoFragmentForContainer()
            val bundle = Bundle()
            bundle.putParcelable("VIDEO_ITEM", videoItem)
            bundle.putBoolean("is_self", isSelf)
            if (CommonUtil.textIsNotEmpty(sourceScreen)) {
                bundle.putString("source_screen", sourceScreen)
            }
            if (CommonUtil.textIsNotEmpty(sourceSection)) {
                bundle.putString("source_section", sourceSection)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

}
