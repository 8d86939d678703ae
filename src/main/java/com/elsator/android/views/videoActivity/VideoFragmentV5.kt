/*
 * Plays one video unit inside a VideoActivity pager and wires up its on-screen controls, analytics
 * events and session events. onViewCreated reads the item from the arguments and shared state from
 * the host activity. It then picks the URL (HLS first, then the progressive URL, then a local file
 * for the user's own videos) and sets the click, seek-bar and RxBus handlers. onResume attaches
 * the player view, registers the player listener and URI once, resumes playback and starts two Rx
 * tickers, which onPause and onDestroy dispose. The position is kept in seekTime, which the
 * one-second ticker advances only while playing and which the seek bars, remaining-time text,
 * session events and host activity all read. Two CountDownTimers hide the controls after three
 * seconds of playback, a tap handler brings them back or toggles play, and pauseClicked keeps a
 * user pause across resumes.
 */
package com.elsator.android.views.videoActivity

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.ExoPlaybackException
import app.animation.ViewAnimator
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.device.DeviceInfo
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.api.AppDisposable
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.database.repo.VideoRepo
import com.elsator.android.databinding.FragmentVideoBinding
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.manager.PlayerEventsManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.TimeUtils
import com.elsator.android.views.base.BaseFragmentPlayer
import com.elsator.android.views.widgets.UIComponentVideoPlayer

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.File
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Builds on BaseFragmentPlayer and uses its exoPlayer, play, pause and isPlaying throughout. Most
 * features need VideoActivity as the host; the host type is checked before each use except in the
 * video-list click and inside the progress ticker, where the cast is direct.
 */
@Suppress("DEPRECATION")
class VideoFragmentV5 : BaseFragmentPlayer() {


    /**
     * Holds the most recently started arrow-hiding timer; each call to arrowHideTimer replaces the
     * reference with a new, already started timer.
     */
    var arrowTimer: CountDownTimer? = null

    /**
     * Hides the rewind and forward arrow views 500 ms after the call; the 100 ms ticks do nothing.
     * It runs once at the end of onViewCreated and again after every single-tap branch in
     * DoubleTapListener.
     */
    fun arrowHideTimer() {
        arrowTimer = object : CountDownTimer(500L, 100L) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                // Safe calls leave the other arrow untouched if one view is absent from the
                // layout.
                binding.rewindArrows?.visibility = View.GONE
                binding.forwardArrows?.visibility = View.GONE
            }

        }.start()
    }

    /**
     * Inflates the lateinit binding; every other member reads binding, so nothing that touches
     * views may run before this returns.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentVideoBinding.inflate(inflater, container, false)
        // With parent-hierarchy animation turned off, layout changes inside detailContainer
        // animate only within that container and do not start transitions in its ancestors.
        binding.detailContainer?.layoutTransition?.setAnimateParentHierarchy(false)
        return binding.root
    }

    /**
     * Tears down in full: all four subscription holders, the hide timer (nulled so later safe
     * calls skip it) and finally the player itself.
     */
    override fun onDestroy() {
        super.onDestroy()
        rxDisposable.dispose()
        appDisposable.dispose()
        timerAppDisposable.dispose()
        videoDeleteDisposable.dispose()
        hideControlTimer?.cancel()
        hideControlTimer = null
        releaseExoPlayer()
    }

    /**
     * Stops the one-second progress ticker and the 100 ms health ticker so seekTime and the timing
     * counters do not advance while the fragment is paused; onResume starts them again.
     */
    override fun onPause() {
        super.onPause()
        appDisposable.dispose()
        timerAppDisposable.dispose()
        pause()
    }

    /**
     * The order matters here: the player view is attached and the listener and URI are set before
     * play, the tickers restart, and only then is the saved position applied and the controls
     * timers set up.
     */
    override fun onResume() {
        super.onResume()
        // Seek position restored from the host, in seconds; 0 means start from the current
        // position.
        var sec: Long = 0
        if (activity is VideoActivity) {
            // currentItem is the zero-based pager index kept by the host; it stays -1 when the
            // host is another activity.
            currentItem = (activity as VideoActivity).currentItem
            sec = (activity as VideoActivity).currentVideoItemSeekTime
            (activity as VideoActivity).run {
                setViewPagerSwipe(false)
                showInterstitialAd()
            }
        }
        // The base plays through ExoPlayer 2 and mPlayer's own view is media3's: ExoPlayer 2's
        // player widget (as SeriesPayWall3Fragment's) lies in mPlayer and lends its PlayerView.
        val playerView = binding.mPlayer.getChildAt(binding.mPlayer.childCount - 1) as? UIComponentVideoPlayer
            ?: UIComponentVideoPlayer(requireContext()).also { binding.mPlayer.addView(it) }
        // Hands the inner player view of the found or newly added widget to the base player.
        setPlayerView(playerView.mPlayerView)
        // Runs its body only on the first call per fragment instance (isListenerAdded is set there
        // and never cleared here), so later resumes neither re-add the listener nor reload the
        // URI.
        setExoplayerListener()
        // isVisibleToUser starts true, so the first resume logs video_screen_viewed and clears it;
        // STATE_READY reports video_started only once the flag is false.
        if (isVisibleToUser) {
            isVisibleToUser = false
            if (activity is VideoActivity) {
                (activity as VideoActivity).setEvent("video_screen_viewed")
            }
        }

        // A pause chosen by the user (button or expanded bottom sheet) survives pause/resume;
        // otherwise playback restarts.
        if (!pauseClicked) {
            play()
        }
        // Resets the timing counters so the values reported in session events count from this
        // resume.
        playStartedTime = 0L
        playBufferTime = 0L
        // Both tickers are added again here after onPause disposed them.
        updateVideoProgress()
        videoHealthMeasure()

        // seekTime is in seconds and ExoPlayer seeks in milliseconds: a saved 42 seeks to 42000
        // ms.
        if (sec > 0L) {
            seekTime = sec
            exoPlayer?.seekTo(seekTime * 1000)
        }
        // currentItem is zero-based, so index 2 of a 10-unit series shows "Topic 3 / 10"; with no
        // series the count part reads null.
        binding.seriesProgressTv.text = "Topic ${currentItem + 1} / ${series?.nUnits}"

        // showControlsTimer only builds the 300 ms show timer without starting it, while
        // startViewHideTimer builds and starts a fresh 3 s hide timer.
        showControlsTimer()
        startViewHideTimer()
    }


    override fun onStop() {
        super.onStop()
        Log.d("Video onStop", videoItem?.title ?: "")
    }

    /**
     * Resolves the item, ownership, series and URL, and sets every click and seek listener once
     * per view creation; playback itself starts in onResume.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appDisposable.dispose()
        // The item is null when the arguments lack VIDEO_ITEM; every later use goes through safe
        // calls.
        videoItem = if (arguments != null && arguments?.containsKey("VIDEO_ITEM") == true) {
            arguments?.getParcelable("VIDEO_ITEM")
        } else {
            null
        }

        // isSelf is set three times and the last one wins: from the arguments, then from the host
        // activity, then from comparing the creator with the signed-in user whenever the item has
        // a creator.
        isSelf = arguments?.getBoolean("is_self", false) ?: false
        if (activity is VideoActivity) {
            sourceScreen = (activity as VideoActivity).sourceScreen
            sourceSection = (activity as VideoActivity).sourceSection
            series = (activity as VideoActivity).series
            isSelf = (activity as VideoActivity).isSelf ?: false
            // Community posts hide the topic list button and the topic counter.
            if ((activity as VideoActivity).communityPost != null) {
                binding.ivVideoList.visibility = View.GONE
                binding.seriesProgressTv.visibility = View.GONE
            }
        }

        if (videoItem?.creator != null) {
            isSelf = videoItem?.creator?.id == selfUser?.id
        }

        // A repository is only fetched for the user's own videos; it is needed solely for the
        // local-file URL fallback below.
        if (isSelf) {
            videoRepo = ElsatorApplication.getInstance().videoRepo
        }

        // Trimmed title; selecting the TextView lets a marquee ellipsize scroll, if the layout
        // uses one.
        if (CommonUtil.textIsNotEmpty(videoItem?.title)) {
            binding.titleTv?.text = videoItem?.title?.trim()
            binding.titleTv?.isSelected = true
        }

        // Three-way choice: a series with a CTA link shows and logs the brand CTA, a series
        // without one hides it, and only when there is no series does a community video lose its
        // next and previous buttons.
        if (series != null && series?.brandCTA?.link != null) {
            EventsManager
                .setEventName("series_actions")
                .addProperty("series_id", series?.id)
                .addProperty("series_title", series?.title)
                .addProperty("series_slug", series?.slug)
                .addProperty("status", "brand_cta_viewed")
                .addProperty("source_screen", sourceScreen)
                .addProperty("link", series?.brandCTA?.link)
                .addProperty("source_section", sourceSection)
                .addProperty("screen_type", "video")
                .sendToWebEngageAsWell()
                .send()
            binding.brandCta?.visibility = View.VISIBLE
            binding.tvBrandCtaTitle.text = series?.brandCTA?.cta
            ImageManager.loadImage(binding.ivBrandCtaImage, series?.brandCTA?.iconUrl)
            // The small CTA icon is optional; the large image is always handed to ImageManager,
            // even when its URL is null.
            if (series?.brandCTA?.ctaIcon != null)
                ImageManager.loadImage(binding.ivBrandIcon, series?.brandCTA?.ctaIcon)
            binding.brandCta?.setOnClickListener {
                EventsManager
                    .setEventName("series_actions")
                    .addProperty("series_id", series?.id)
                    .addProperty("series_title", series?.title)
                    .addProperty("series_slug", series?.slug)
                    .addProperty("status", "brand_cta_clicked")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("link", series?.brandCTA?.link)
                    .addProperty("source_section", sourceSection)
                    .addProperty("screen_type", "video")
                    .sendToWebEngageAsWell()
                    .send()
                // Opens the CTA link with ACTION_VIEW, so any app that handles the URI scheme may
                // take it.
                startActivity(Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(series?.brandCTA?.link)
                })
            }
        } else if (series != null && series?.brandCTA?.link == null) {
            binding.brandCta?.visibility = View.GONE
        } else if (videoItem?.videoType == "community") {
            binding.playerBackward?.visibility = View.GONE
            binding.playerForward?.visibility = View.GONE

        }

        // The WhatsApp icon takes priority over the generic share icon; with neither flag the
        // layout's own visibility is kept.
        if (series != null && series?.whatsappIcon == true) {
            binding.ivShare.visibility = View.VISIBLE
            binding.ivShare.setImageResource(R.drawable.ic_whatsapp)
        } else if (series != null && series?.shareIcon == true) {
            binding.ivShare.visibility = View.VISIBLE
            binding.ivShare.setImageResource(R.drawable.ic_share2)
        }
        // share
        if (series != null) {
            // The listener is attached whenever a series exists, even if neither icon flag made
            // the button visible; series!! relies on series staying non-null after this point.
            binding.ivShare.setOnClickListener {
                EventsManager
                    .setEventName("share")
                    .addProperty("status", "series_icon_share_clicked")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("series_id", series?.id)
                    .addProperty("series_title", series?.title)
                    .addProperty("series_slug", series?.slug)
                    .addProperty("video_id", videoItem?.id)
                    .addProperty("video_title", videoItem?.title)
                    .send()
                createShareManager(
                    series!!,
                    "*",
                    "share-all",
                    sourceScreen,
                    sourceSection
                )
            }
        }

        // The session id is shared with the host so all fragments report under one session; the
        // host's duration and seek state are reset to 0 for this video.
        if (activity is VideoActivity) {
            sessionId = (activity as VideoActivity).sessionId
            (activity as VideoActivity).setVideoDurationAndSeek(0L)
        }

        // Each seek bar gets its own SeekListener, but as an inner class they share the fragment's
        // seekTime, sliderDragPaused and seekbarMoved.
        binding.playerSeekBar?.setOnSeekBarChangeListener(SeekListener())
        binding.noThumbPlayerSeekBar?.setOnSeekBarChangeListener(SeekListener())

        // Starts with the pause icon because onResume begins playback unless the user paused.
        binding.playerPlayPause?.setImageResource(R.drawable.ic_pause_rounded_corners)
        binding.playerPlayPause?.setOnClickListener {

            // taps only count while the controls are fully shown
            if (binding.playerControllView?.alpha == 1.0f) {
                // Pause branch: logs analytics and a session event at the current second (-1 when
                // the item has no id), marks the pause as user-chosen, tells the host, then pauses
                // and swaps to the play icon.
                if (isPlaying()) {
                    if (series != null) {
                        EventsManager.setEventName("series_actions")
                            .addProperty("series_id", series?.id)
                            .addProperty("series_slug", series?.slug)
                            .addProperty("series_title", series?.title)
                            .addProperty("video_id", videoItem?.id)
                            .addProperty("video_title", videoItem?.title)
                            .addProperty("video_slug", videoItem?.slug)
                            .addProperty("status", "videoplay_pause")
                            .send()
                    }

                    recordVideoSessionEvents("video_paused", seekTime.toInt(), videoItem?.id ?: -1)
                    // Set before the host is told, so setCurrentVideoPlayStatus receives true.
                    pauseClicked = true
                    if (activity is VideoActivity) {
                        (activity as VideoActivity).setEvent("video_paused")
                        (activity as VideoActivity).setCurrentVideoPlayStatus(pauseClicked)
                    }
                    pause()
                    binding.playerPlayPause?.setImageResource(R.drawable.ic_play_rounded_corners)
                } else {

                    if(series != null) {
                        EventsManager.setEventName("series_actions")
                            .addProperty("series_id", series?.id)
                            .addProperty("series_slug", series?.slug)
                            .addProperty("series_title", series?.title)
                            .addProperty("video_id", videoItem?.id)
                            .addProperty("video_title", videoItem?.title)
                            .addProperty("video_slug", videoItem?.slug)
                            .addProperty("status", "videoplay_play")
                            .send()

                    }

                    // Resume branch mirrors the pause branch and then restarts the hide countdown
                    // so the controls fade out after three seconds of playback.
                    recordVideoSessionEvents("video_resumed", seekTime.toInt(), videoItem?.id ?: -1)
                    pauseClicked = false
                    if (activity is VideoActivity) {
                        (activity as VideoActivity).setEvent("video_resumed")
                        (activity as VideoActivity).setCurrentVideoPlayStatus(pauseClicked)
                    }
                    play()
                    binding.playerPlayPause?.setImageResource(R.drawable.ic_pause_rounded_corners)
                    // cancel then start makes the CountDownTimer count the full 3 s again from
                    // now.
                    hideControlTimer?.cancel()
                    hideControlTimer?.start()
                }
            }
        }
        // URL priority: the HLS URL if present, otherwise the plain content URL, otherwise a
        // downloaded file. For example, an empty HLS URL and an empty content URL fall through to
        // the repository lookup.
        if (CommonUtil.textIsNotEmpty(videoItem?.content?.hlsMediaURL)) {
            videoUrl = videoItem?.content?.hlsMediaURL ?: ""
        }
        if (CommonUtil.textIsEmpty(videoUrl)) {
            videoUrl = videoItem?.content?.url ?: ""
        }
        // The local fallback needs a repository (own videos only) and a file that still exists on
        // disk; otherwise videoUrl stays empty.
        if (videoRepo != null && CommonUtil.textIsEmpty(videoUrl)) {
            val videoEntity = videoRepo?.getVideoBySlug(videoItem?.slug ?: "")
            if (videoEntity?.videoLocalUrl != null && File(videoEntity.videoLocalUrl).exists()) {
                videoUrl = videoEntity.videoLocalUrl!!
            }
        }
        Log.d("VideoUrl", videoUrl)

        // Bus events may arrive on any thread; runActionOnUiThread moves them to the main thread
        // and delays them by 200 ms before handleActionEvent sees them.
        rxDisposable?.add(
            RxBus.listen(RxEvent.Action::class.java).subscribe {
                runActionOnUiThread(it)
            }
        )
        // Next and previous only log and navigate when hosted by VideoActivity; the host decides
        // which page is shown.
        binding.playerForward?.setOnClickListener {

            if (activity is VideoActivity) {
                EventsManager.setEventName("series_actions")
                    .addProperty("series_id", series?.id)
                    .addProperty("series_title", series?.title)
                    .addProperty("series_slug", series?.slug)
                    .addProperty("video_id", videoItem?.id)
                    .addProperty("video_slug", videoItem?.slug)
                    .addProperty("video_title", videoItem?.title)
                    .addProperty("status", "next_video")
                    .send()
                (activity as VideoActivity).jumpToNextVideo()
            }
        }
        binding.playerBackward?.setOnClickListener {
            if (activity is VideoActivity) {
                EventsManager.setEventName("series_actions")
                    .addProperty("series_id", series?.id)
                    .addProperty("series_title", series?.title)
                    .addProperty("series_slug", series?.slug)
                    .addProperty("video_id", videoItem?.id)
                    .addProperty("video_slug", videoItem?.slug)
                    .addProperty("video_title", videoItem?.title)
                    .addProperty("status", "prev_video")

                    .send()
                (activity as VideoActivity).prevVideo()
            }
        }

        // Logs a content-view event and opens the host's list of video items; this handler casts
        // the host without a type check, so it relies on VideoActivity being the host.
        binding.ivVideoList?.setOnClickListener {


            EventsManager.setEventName("series_actions")
                .addProperty("series_id", series?.id)
                .addProperty("series_title", series?.title)
                .addProperty("series_slug", series?.slug)
                .addProperty("video_id", videoItem?.id)
                .addProperty("video_slug", videoItem?.slug)
                .addProperty("video_title", videoItem?.title)
                .addProperty("status", "content-view")
                .send()
            (activity as VideoActivity).toggleVideoItemsView(true)


        }

        // Each side gets its own tap counter. The SeekTapAction callback is the default empty
        // lambda, so the visible reaction comes from DoubleTapListener's own single-tap branch.
        binding.leftView?.setOnClickListener(DoubleTapListener(this, SeekTapAction()))
        binding.rightView?.setOnClickListener(DoubleTapListener(this, SeekTapAction()))
        // Schedules the seek arrows to disappear 500 ms after the view is set up.
        arrowHideTimer()

    }


    /**
     * Passes the tap kind to the doubleTap lambda; DoubleTapListener sends true after a double tap
     * and false after a single tap, whatever the parameter is named.
     */
    class SeekTapAction : DoubleTapListener.OnDoubleTapListener {
        override fun onClick(isRewind: Boolean) {
            run {
                doubleTap(isRewind)
            }
        }

        /**
         * Replaceable callback; until something assigns it, the tap notification does nothing.
         */
        var doubleTap = { beforeSeek: Boolean ->
        }
    }

    /**
     * Sends one player session event. Playback type is "series" when a series is set, else
     * "video", and a new random session id is used when the host gave none. The two timing
     * counters count 100 ms ticks, so they are multiplied by 100 to give milliseconds:
     * playStartedTime 15 is sent as 1500.
     */
    fun recordVideoSessionEvents(eventName: String, position: Int, videoId: Int) {
        val randomId = UUID.randomUUID().toString()
        PlayerEventsManager.sendEvent(
            eventName,
            sessionId ?: UUID.randomUUID().toString(),
            position,
            videoId,
            sourceScreen,
            sourceSection,
            if (series != null) "series" else "video",
            series?.id ?: null, // null if there is no series
            playStartedTime.toInt() * 100,
            playBufferTime.toInt() * 100,
            seekbarMoved
        )
    }

    /**
     * The flag is set before the null check on exoPlayer, so a first call made while the player is
     * null adds no listener and later calls still return early. The URI is loaded at the end of
     * this first call, after the listener is in place.
     */
    fun setExoplayerListener() {
        if (isListenerAdded) return
        isListenerAdded = true
        // Listener
        exoPlayer?.let{ player ->
            player.addListener(
                object : Player.Listener {

                    override fun onEvents(player: Player, events: Player.Events) {
                        // Empty implementation
                    }

                    // The loading, playing and idle callbacks only send analytics with the item,
                    // the URI and the series id; they change no state.
                    override fun onIsLoadingChanged(isLoading: Boolean) {
                        EventsManager.setEventName("video_loading_changed")
                            .addProperty("id", videoItem?.id)
                            .addProperty("slug", videoItem?.slug)
                            .addProperty("title", videoItem?.title)
                            .addProperty("uri", videoUrl)
                            .addProperty("series_id", series?.id)
                            .send()

                    }

                    override fun onIsPlayingChanged(isPlaying: Boolean) {

                        EventsManager.setEventName("video_playing_changed")
                            .addProperty("id", videoItem?.id)
                            .addProperty("slug", videoItem?.slug)
                            .addProperty("title", videoItem?.title)
                            .addProperty("uri", videoUrl)
                            .addProperty("series_id", series?.id)
                            .send()
                    }

                    // Only the buffering, ready and ended states change the UI or state; idle is
                    // logged.
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        when (playbackState) {
                            Player.STATE_IDLE -> {
                                // video_state_idle
                                EventsManager.setEventName("video_state_idle")
                                    .addProperty("id", videoItem?.id)
                                    .addProperty("slug", videoItem?.slug)
                                    .addProperty("title", videoItem?.title)
                                    .addProperty("uri", videoUrl)
                                    .addProperty("series_id", series?.id)
                                    .send()
                            }

                            // While buffering, the spinner replaces the play/pause button until
                            // STATE_READY swaps them back.
                            Player.STATE_BUFFERING -> {
                                //video_buffering
                                binding.videoProgressLoader?.visibility = View.VISIBLE
                                binding.playerPlayPause?.visibility = View.GONE

                                if (activity is VideoActivity) {
                                    (activity as VideoActivity).setEvent("video_buffering")

                                }
                                EventsManager.setEventName("video_buffering")
                                    .addProperty("id", videoItem?.id)
                                    .addProperty("slug", videoItem?.slug)
                                    .addProperty("title", videoItem?.title)
                                    .addProperty("uri", videoUrl)
                                    .addProperty("series_id", series?.id)
                                    .send()

                            }

                            Player.STATE_READY -> {
                                binding.videoProgressLoader?.visibility = View.GONE
                                binding.playerPlayPause?.visibility = View.VISIBLE

                                // video_started fires at most once per fragment, on the first
                                // ready state after onResume has cleared isVisibleToUser. A ready
                                // state reached before the first resume is not counted, and a
                                // later one will be.
                                if (!isVideoStartedCalled && !isVisibleToUser) {
                                    isVideoStartedCalled = true
                                    if (activity is VideoActivity) {
                                        // currentItem is only 0 or more once the host has set it
                                        // in onResume.
                                        if (currentItem >= 0) {
                                            (activity as VideoActivity).showRenewalView()
                                        }
                                        (activity as VideoActivity).setEvent("video_started")
                                        recordVideoSessionEvents(
                                            "video_started",
                                            seekTime.toInt(),
                                            videoItem?.id ?: -1
                                        )
                                    }
                                }

                                // Seek-bar limits and time labels are set on the first ready state
                                // only. The maximum is the item's duration, in the same unit as
                                // seekTime, which grows by one per second tick.
                                if (!durationSet) {
                                    durationSet = true

                                    // A missing or zero duration leaves the seek bars at their
                                    // layout maximum, while the labels still show the formatted 0.
                                    val maxDuration: Int = (videoItem?.duration ?: 0).toInt()
                                    if (maxDuration > 0) {
                                        binding.playerSeekBar?.max = maxDuration
                                        binding.noThumbPlayerSeekBar?.max = maxDuration
                                    }
                                    binding.tvPlayerTime?.text =
                                        TimeUtils.getFormmatedTimeFromMilliseconds1(
                                            requireContext(),
                                            (videoItem?.duration ?: 0).toInt()
                                        )
                                    binding.totalTimeTv?.text =
                                        "/" + TimeUtils.getFormmatedTimeFromMilliseconds1(
                                            requireContext(),
                                            videoItem?.duration?.toInt() ?: 0
                                        )

                                }
                            }

                            Player.STATE_ENDED -> {
                                // isVideoEnded makes the ended handling run once. Playback stops,
                                // completion is recorded at the last position, seekTime and the
                                // bars go back to 0, the time text shows the full duration, and
                                // the host is asked to move to the next page 100 ms later.
                                if (!isVideoEnded) {
                                    exoPlayer?.playWhenReady = false
                                    if (activity is VideoActivity) {
                                        (activity as VideoActivity).setEvent("video_play_completed")
                                        recordVideoSessionEvents(
                                            "video_play_completed",
                                            seekTime.toInt(),
                                            videoItem?.id ?: -1
                                        )
                                    }
                                    // Reset before the bars are updated so both show 0.
                                    seekTime = 0L
                                    jumpToNextVideoToAvoidRepeat()
                                    isVideoEnded = true
                                    binding.playerSeekBar?.progress = seekTime.toInt()
                                    binding.noThumbPlayerSeekBar?.progress = seekTime.toInt()
                                    binding.tvPlayerTime?.text =
                                        TimeUtils.getFormmatedTimeFromMilliseconds1(
                                            requireContext(),
                                            (videoItem?.duration ?: 0).toInt()
                                        )

                                    // Q&A and community videos show the play icon at the end;
                                    // other types keep the pause icon.
                                    if (videoItem?.videoType == "qna" ||
                                        videoItem?.videoType == "community"
                                    ) {
                                        binding.playerPlayPause?.setImageResource(R.drawable.ic_play_rounded_corners)
                                    }
                                }
                            }
                        }
                    }


                    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                        // Empty implementation
                    }

                    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
                        // Empty implementation
                    }
                    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
                        // Empty implementation
                    }

                    override fun onAudioSessionIdChanged(audioSessionId: Int) {
                        // Empty implementation
                    }

                    override fun onCues(cues: List<Cue>) {
                        // Empty implementation
                    }

                    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
                        // Empty implementation
                    }

                    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
                        // Empty implementation
                    }

                    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                        // Empty implementation
                    }

                    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
                        // Empty implementation
                    }

                    override fun onMetadata(metadata: Metadata) {
                        // Empty implementation
                    }

                    fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Int) {
                        // Empty implementation
                    }

                    fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
                        // Empty implementation
                    }

                    fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
                        // Empty implementation
                    }

                    // Playback errors are only reported with their message and the URL; the UI and
                    // playback state are left unchanged.
                    override fun onPlayerError(error: ExoPlaybackException) {
                        // Error
                        EventsManager.setEventName("video_playback_error")
                            .addProperty("id", videoItem?.id)
                            .addProperty("slug", videoItem?.slug)
                            .addProperty("title", videoItem?.title)
                            .addProperty("error_message", error.message ?: "")
                            .addProperty("video_url", videoUrl)
                            .addProperty("uri", videoUrl)
                            .addProperty("series_id", series?.id)
                            .send()
                    }

                    fun onPlayerErrorChanged(error: ExoPlaybackException?) {
                        // Empty implementation
                    }

                    fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
                        // Empty implementation
                    }

                    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
                        // Empty implementation
                    }

                    override fun onPositionDiscontinuity(reason: Int) {
                        // Empty implementation
                    }

                    override fun onRepeatModeChanged(repeatMode: Int) {
                        // Empty implementation
                    }

                    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
                        // Empty implementation
                    }

                    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
                        // Empty implementation
                    }

                    override fun onSurfaceSizeChanged(width: Int, height: Int) {
                        // Empty implementation
                    }



                    override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
                        // Empty implementation
                    }

                    override fun onVolumeChanged(volume: Float) {
                        // Empty implementation
                    }

                    override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
                        // Empty implementation
                    }
                    override fun onVideoSizeChanged(videoSize: VideoSize) {
                        // Empty implementation
                    }

                    override fun onRenderedFirstFrame() {
                        // Empty implementation
                    }
                    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
                        // Empty implementation
                    }
                    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
                        // Empty implementation
                    }
                    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
                        // Empty implementation
                    }

                    override fun onStaticMetadataChanged(metadataList: List<Metadata>) {
                        // Empty implementation
                    }

                    override fun onLoadingChanged(isLoading: Boolean) {
                        // Empty implementation
                    }

                    override fun onSeekProcessed() {
                        // Empty implementation
                    }

                    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                        // Empty implementation
                    }


                }
            )
        }
        // Reached once per fragment because of the guard above; logs the chosen URI and hands it
        // to the base player to load.
        EventsManager.setEventName("video_set_uri")
            .addProperty("id", videoItem?.id)
            .addProperty("slug", videoItem?.slug)
            .addProperty("title", videoItem?.title)
            .addProperty("uri", videoUrl)
            .addProperty("series_id", series?.id)
            .send()

        playVideoFromUri(Uri.parse(videoUrl))
    }

    /**
     * Builds a new 3 s hide timer, replaces the stored one and starts it.
     */
    fun startViewHideTimer() {
        hideControlTimer = ViewHideTimer(this)
        hideControlTimer?.start()
    }

    /**
     * Moves both seek bars to seekTime while it is below the item's duration; once the position
     * reaches the duration, the bars stay where they are.
     */
    fun updateSeekbar() {
        if (seekTime.toInt() < (videoItem?.duration ?: 0).toInt()) {
            // From API 24 the two-argument setProgress is used with animate set to false so the
            // bar jumps straight to the new value; older versions only have the plain setter.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.playerSeekBar?.setProgress(seekTime.toInt(), false)
                binding.noThumbPlayerSeekBar?.setProgress(seekTime.toInt(), false)
            } else {
                binding.playerSeekBar?.progress = seekTime.toInt()
                binding.noThumbPlayerSeekBar?.progress = seekTime.toInt()
            }
        }

    }

    /**
     * One-second ticker on the main looper that does work only while the player is playing;
     * seconds spent paused or buffering do not advance seekTime.
     */
    fun updateVideoProgress() {

        appDisposable.add(
            Observable.interval(1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.from(activity?.mainLooper))
                .subscribeOn(AndroidSchedulers.from(activity?.mainLooper))
                .subscribe(
                    {
                        if (isPlaying()) {
                            // Reports the player's total duration in milliseconds to the host each
                            // second; 0 when there is no player.
                            if (activity is VideoActivity) {
                                (activity as VideoActivity).setVideoDurationAndSeek(exoPlayer?.duration ?: 0L)
                            }
                            // The milestone checks run before the increment, so on the first
                            // playing tick at seekTime 0 both events fire. A tick at seekTime 10
                            // also sends both events, and one at 15 sends only the five-second
                            // event.
                            if (seekTime % 5L == 0L) {
                                recordVideoSessionEvents(
                                    "five_seconds_media_played",
                                    seekTime.toInt(),
                                    videoItem?.id ?: -1
                                )
                            }

                            if (seekTime % 10L == 0L) {
                                recordVideoSessionEvents(
                                    "ten_seconds_media_played",
                                    seekTime.toInt(),
                                    videoItem?.id ?: -1
                                )
                            }

                            // Example: a 120-long item at seekTime 9 becomes 10 and shows 110
                            // remaining.
                            seekTime++
                            val duration: Int = if (videoItem?.duration != null) {
                                (videoItem?.duration ?: 0).toInt() - seekTime.toInt()
                            } else 0

                            // Past the item's duration the remainder is negative and the label
                            // keeps its last value.
                            if (duration >= 0) {
                                binding.tvPlayerTime?.text =
                                    TimeUtils.getFormmatedTimeFromMilliseconds1(requireContext(), duration)
                            }

                            updateSeekbar()
                            (activity as VideoActivity).setVideoSeekTime(seekTime)
                        }
                    }, {
                        // An error ends this interval subscription under Rx rules, so the ticker
                        // stays stopped until the next onResume.
                        Log.e("PlayingPartsAdapter", " => ${it.localizedMessage}")
                    })
        )

    }


    /**
     * 100 ms ticker whose values count up 0, 1, 2 from the subscription. It records the tick count
     * reached before video_started and the last tick seen while playing before the end;
     * recordVideoSessionEvents multiplies both by 100.
     */
    fun videoHealthMeasure() {
        timerAppDisposable.add(
            Observable.interval(100, 100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.from(activity?.mainLooper))
                .subscribeOn(AndroidSchedulers.from(activity?.mainLooper))
                .subscribe(
                    {
                        if (!isVideoStartedCalled) {
                            // Example: if video_started happens about 1.5 s after subscribing, the
                            // last stored value is 14, reported as 1400 ms.
                            playStartedTime = it
                        }
                        if (!isVideoEnded) {
                            if (isPlaying()) {
                                // Keeps updating while playing until isVideoEnded, so the value
                                // tracks the latest playing tick rather than a sum of buffering
                                // time.
                                playBufferTime = it
                                Log.d("playBufferTime", "${playStartedTime * 100} ${playBufferTime * 100}")
                            }
                        }
                    },
                    {
                        Log.e("PlayingPartsAdapter", " => ${it.localizedMessage}")
                    })
        )
    }

    /**
     * Makes the seek-bar limits and duration labels be set only once per fragment, on the first
     * ready state.
     */
    private var durationSet = false
    /**
     * True only after a user pause or an expanded bottom sheet; onResume will not restart playback
     * while it is set.
     */
    private var pauseClicked = false
    /**
     * Pager index from the host; -1 until onResume copies it.
     */
    var currentItem: Int = -1
    private var videoItem: VideoContentUnit? = null
    private var sourceScreen: String? = null
    private var sourceSection: String? = null
    private var series: Series? = null
    /**
     * Non-null only for the user's own videos; used for the local-file URL lookup.
     */
    private var videoRepo: VideoRepo? = null

    /**
     * Set in onCreateView; the nested DoubleTapListener and ViewHideTimer reach views through the
     * fragment's binding.
     */
    internal lateinit var binding: FragmentVideoBinding
    /**
     * Holds the one-second progress ticker; the other holder keeps the 100 ms health ticker, so
     * the two are disposed together in onPause and onDestroy.
     */
    private var appDisposable = AppDisposable()
    private var timerAppDisposable = AppDisposable()
    private var videoDeleteDisposable = AppDisposable()
    var isDeleteInAction = false

    /**
     * Built by showControlsTimer; its onFinish shows the controls and is also called directly by
     * DoubleTapListener.
     */
    var showControlTimer: CountDownTimer? = null
    /**
     * Fades the controls out after 3 s of playback; cancel/start pairs restart it after user
     * actions.
     */
    var hideControlTimer: CountDownTimer? = null


    /**
     * Once a seek bar has been dragged, this stays true for the rest of the fragment's life and
     * goes with every session event.
     */
    private var seekbarMoved: Boolean = false

    /**
     * Ensures video_started and showRenewalView run once, and stops the health ticker from
     * updating playStartedTime afterwards.
     */
    var isVideoStartedCalled: Boolean = false
    private var isContentViewed: Boolean = false
    var isVisibleToUser: Boolean = true
    /**
     * Playback position in whole seconds; advanced by the ticker, set from a seek bar, restored
     * from the host and reset to 0 at the end.
     */
    var seekTime = 0L
    /**
     * Both counters are in 100 ms ticks, not milliseconds.
     */
    private var playStartedTime = 0L
    private var playBufferTime = 0L
    /**
     * Stays empty when no remote URL is present and no local file is found.
     */
    private var videoUrl = ""
    private var sessionId: String? = null
    /**
     * Remembers that a drag paused playback, so releasing the bar resumes only in that case.
     */
    private var sliderDragPaused = false

    companion object {
        /**
         * The keys VIDEO_ITEM and is_self match those read in onViewCreated; source_screen is only
         * added when non-empty.
         */
        fun newInstance(
            videoItem: VideoContentUnit, isSelf: Boolean = false, sourceScreen: String? = null,
        ): VideoFragmentV5 {
            val fragment = VideoFragmentV5()
            val bundle = Bundle()
            bundle.apply {
                putParcelable("VIDEO_ITEM", videoItem)
                putBoolean("is_self", isSelf)
                if (CommonUtil.textIsNotEmpty(sourceScreen)) {
                    putString("source_screen", sourceScreen)
                }
            }
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * Handler() without arguments binds to the looper of the calling thread, so posting from
     * inside runOnUiThread keeps the delayed handling on the main thread. With no activity
     * attached, the event is dropped.
     */
    private fun runActionOnUiThread(actionEvent: RxEvent.Action) {
        activity?.runOnUiThread {
            postActionDelayed(actionEvent)
        }
    }

    /**
     * Adds a 200 ms delay before the action is handled.
     */
    private fun postActionDelayed(actionEvent: RxEvent.Action) {
        Handler().postDelayed(
            {
                handleActionEvent(actionEvent)
            }, 200
        )
    }

    /**
     * Every fragment in the pager receives every bus event; each one acts only when the event's
     * video id matches its own item. The items must hold Int values at the indexes read, or the
     * casts throw.
     */
    private fun handleActionEvent(actionEvent: RxEvent.Action) {
        when (actionEvent.eventType) {
            RxEventType.SERIES_VIDEO_PLAY_PAUSE -> {
                val videoId = actionEvent.items[0] as Int
                if (videoItem != null && videoItem?.id == videoId) {
                    // Series-info items reset isContentViewed instead of resuming; other items
                    // resume playback and show the pause icon.
                    if (videoItem?.isSeriesInfo == true) {
                        isContentViewed = false
                    } else {
                        play()
                        binding.playerPlayPause?.setImageResource(R.drawable.ic_pause_rounded_corners)
                    }
                }
            }

            RxEventType.BOTTOM_SHEET_STATE -> {
                val state = actionEvent.items[0] as Int
                val videoId = actionEvent.items[1] as Int
                if (videoItem != null && videoItem?.id == videoId) {
                    // Videos with an added activity or series feedback ignore bottom-sheet changes
                    // entirely.
                    if (videoItem?.activityAdded == true) return
                    if (videoItem?.isSeriesFeedback == true) return
                    when (state) {
                        // An expanded sheet counts as a user pause, so onResume will not restart
                        // playback; hiding the sheet clears that pause and resumes.
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            pauseClicked = true
                            if (activity is VideoActivity) {
                                (activity as VideoActivity).setCurrentVideoPlayStatus(pauseClicked)
                            }
                            pause()
                            binding.playerPlayPause?.setImageResource(R.drawable.ic_play_rounded_corners)
                        }

                        BottomSheetBehavior.STATE_HIDDEN -> {
                            pauseClicked = false
                            if (activity is VideoActivity) {
                                (activity as VideoActivity).setCurrentVideoPlayStatus(pauseClicked)
                            }
                            play()
                            binding.playerPlayPause?.setImageResource(R.drawable.ic_pause_rounded_corners)
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Asks the host for the next video 100 ms later; the host type is checked when the delay ends,
     * so nothing happens if the fragment has been detached by then.
     */
    private fun jumpToNextVideoSafely() {

        Handler().postDelayed(
            {
                if (activity is VideoActivity) {
                    (activity as VideoActivity).jumpToNextVideo()
                }
            },
            100
        )
    }

    // Prevent repeat fragment
    fun jumpToNextVideoToAvoidRepeat() {
        // Called once per video end, guarded by isVideoEnded.
        jumpToNextVideoSafely()
    }


    // Tells single taps from double taps on the left and right player areas
    class DoubleTapListener(
        private val fragment: VideoFragmentV5, private val onClickListener: OnDoubleTapListener,
    ) : View.OnClickListener {
        /**
         * Taps seen in the current pair: 0 or 1.
         */
        private var clickCount: Int = 0
        /**
         * Milliseconds between this tap and the stored one.
         */
        private var resTime: Long = 0
        private var previousTime: Long? = null
        private var currentTime: Long? = null
        /**
         * Two taps less than 200 ms apart count as a double tap.
         */
        private var doubleTapTimeout = 200

        fun interface OnDoubleTapListener {
            fun onClick(beforeSeek: Boolean)
        }

        /**
         * Example: taps at 1000 ms and 1150 ms give resTime 150, which is a double tap, and the
         * callback gets true. Taps at 1000 ms and 1500 ms give 500, so the second tap takes the
         * clickCount == 1 branch. The first tap of a pair only stores its time, because resTime
         * measured from null is the full current clock.
         */
        override fun onClick(v: View) {
            resTime = System.currentTimeMillis() - (currentTime ?: 0L)
            if (clickCount > 0 && resTime < doubleTapTimeout) {
                // double tap
                onClickListener.onClick(true)
                clickCount = 0
                resTime = 0
                currentTime = null
            } else if (clickCount == 0) {
                // First tap of a pair: store its time and wait for the next one.
                currentTime = System.currentTimeMillis()
                clickCount++
            } else if (clickCount == 1) {
                // A slow second tap counts as a single tap; the counter resets while currentTime
                // keeps this tap's time.
                previousTime = currentTime
                currentTime = System.currentTimeMillis()
                resTime = currentTime!! - previousTime!!
                clickCount = 0

                // With the controls gone, the show timer is rebuilt and the hide countdown
                // restarted. Otherwise the show timer's onFinish is called directly, the playback
                // state toggles with a matching icon, and the hide countdown restarts.
                if (fragment.binding.playerControllView.visibility == View.GONE) {
                    fragment.apply {
                        showControlsTimer()
                        hideControlTimer?.start()
                    }
                } else {
                    // Calling onFinish directly runs applyHiddenControls at once instead of
                    // waiting 300 ms.
                    fragment.showControlTimer?.onFinish()
                    if (fragment.isPlaying()) {
                        fragment.pause()
                        fragment.binding.playerPlayPause?.setImageResource(R.drawable.ic_play_rounded_corners)
                    } else {
                        fragment.play()
                        fragment.binding.playerPlayPause?.setImageResource(R.drawable.ic_pause_rounded_corners)
                    }


                    fragment.hideControlTimer?.start()

                }
                // Single taps also notify the callback with false and schedule the arrows to hide
                // again.
                onClickListener.onClick(false)
                fragment.arrowHideTimer()
            }
        }
    }

    /**
     * Inner class so both seek bars share the fragment's position, timers and drag state.
     */
    inner class SeekListener : SeekBar.OnSeekBarChangeListener {

        /**
         * Progress changes are ignored while dragging; the new position is applied only when the
         * touch ends.
         */
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

        /**
         * Pauses only if playing and stops the hide countdown so the controls stay on screen
         * during the drag.
         */
        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            if (isPlaying()) {
                sliderDragPaused = true
                hideControlTimer?.cancel()
                pause()
            }
        }

        /**
         * On release the position is applied, the hide countdown restarts, the drag is logged and
         * seekbarMoved is set for later session events.
         */
        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            try {
                hideControlTimer?.start()
                seekbarMoved = true
                if (series != null) {
                    EventsManager.setEventName("series_actions")
                        .addProperty("series_id", series?.id)
                        .addProperty("series_title", series?.title)
                        .addProperty("series_slug", series?.slug)
                        .addProperty("video_id", videoItem?.id)
                        .addProperty("video_slug", videoItem?.slug)
                        .addProperty("video_title", videoItem?.title)
                        .addProperty("status", "videoseekbar_move")
                        .send()
                }
                // The bar's progress uses the same unit as seekTime, so progress 75 gives seekTime
                // 75 and a seek to 75000 ms.
                seekTime = seekBar?.progress?.toLong() ?: 0L
                // Playback resumes only if this drag was what paused it; a video paused before the
                // drag stays paused.
                if (sliderDragPaused) {
                    sliderDragPaused = false
                    Log.d("seekTime", seekTime.toString())
                    play()
                }
                exoPlayer?.seekTo(seekTime * 1000)
                // Example: a 120-long item released at 75 shows 45 remaining; a negative remainder
                // leaves the label unchanged.
                val duration: Int = if (videoItem?.duration != null) {
                    (videoItem?.duration ?: 0).toInt() - seekTime.toInt()
                } else 0
                if (duration >= 0) {
                    binding.tvPlayerTime?.text =
                        TimeUtils.getFormmatedTimeFromMilliseconds1(requireContext(), duration)
                }
            } catch (e: Exception) {
            }
        }


    }


    /**
     * Only creates the 300 ms timer and does not start it; its onFinish runs applyHiddenControls.
     */
    fun showControlsTimer() {
        showControlTimer = object : CountDownTimer(300L, 100) {

            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {

                applyHiddenControls()
            }

        }
    }

    /**
     * 3 s countdown with no-op 1 s ticks; the fragment is resolved the first time it is read, on
     * finish.
     */
    class ViewHideTimer(videoFragmentV5: VideoFragmentV5) : CountDownTimer(3000, 1000) {

        private val fragment by lazy {
            WeakReference(videoFragmentV5).get()

        }

        override fun onFinish() {
            // The controls are hidden only if the video is still playing, and the thin seek bar
            // without a thumb replaces the full one.
            fragment?.let {

                if (it.isPlaying()) {
                    it.binding.playerControllView.visibility = View.GONE
                    it.binding.noThumbPlayerSeekBar.visibility = View.VISIBLE
                    it.binding.playerSeekBar.visibility = View.GONE
                }
            }
        }

        override fun onTick(millisUntilFinished: Long) {}

    }

    /**
     * Shows the controls again while playing: fades them in over 50 ms, swaps in the seek bar with
     * a thumb and restarts the 3 s hide countdown. When not playing, it changes nothing.
     */
    private fun applyHiddenControls() {
        if (isPlaying()) {
            binding.playerControllView?.let {
                ViewAnimator.animate(it, "FADE_IN", 50L)
            }
            binding.playerControllView.visibility = View.VISIBLE
            binding.noThumbPlayerSeekBar.visibility = View.GONE
            binding.playerSeekBar.visibility = View.VISIBLE
            hideControlTimer?.start()
        }

    }


}
