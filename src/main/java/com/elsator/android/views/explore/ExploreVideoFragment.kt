/*
 * Shows one explore item's trailer in a player view, reports playback and mute actions as
 * "for_you" events, and fills a progress bar by counting elapsed seconds. The item arrives as a
 * parcelable argument from newInstance and is read back in onViewCreated, which also attaches the
 * player listener and hands the player the trailer's media URL. The parent must be an
 * ExploreFragmentV2: each resume takes its currentItem as the reported position, and the mute
 * toggle reads and writes its shared mExoplayerVolume. onResume starts playback and a one-second
 * ticker held in appDisposable, which onPause, onDestroyView and the ended state dispose.
 */
package com.elsator.android.views.explore

import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.elsator.android.R
import com.elsator.android.data.api.AppDisposable
import com.elsator.android.data.model.ExploreVideoType
import com.elsator.android.databinding.FragmentVideoExploreBinding
import com.elsator.android.manager.EventsManager
import com.elsator.android.views.base.BaseFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import app.animation.ViewAnimator
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class ExploreVideoFragment : BaseFragment() {
    lateinit var binding: FragmentVideoExploreBinding
    /**
     * Null until onViewCreated reads the VIDEO_ITEM argument; every event property is read from it
     * through safe calls.
     */
    var videoItem: ExploreVideoType? = null
    val appDisposable = AppDisposable()

    /**
     * Elapsed playback in whole seconds, counted by the ticker in updateVideoProgress rather than
     * read from the player; reset to 0 when the video ends and restarts.
     */
    var seekTime : Long = 0
    /**
     * Position sent with every event; -1 until onResume copies the parent's currentItem.
     */
    var currentItem = -1
    /**
     * Lets the video_screen_viewed event go out once per fragment instance, however often it
     * resumes.
     */
    private var isEventCalled: Boolean = false
    var isVisibleToUser = true
    /**
     * onResume calls setExoplayerListener only while this is true; onViewCreated clears it after
     * attaching the listener itself.
     */
    private var onViewIsDestroyed: Boolean = false
    var isVideoStartedCalled = false
    private var isLongPressed = false
    companion object {
        /**
         * Stores the item under the VIDEO_ITEM key that onViewCreated reads back.
         */
        fun newInstance(videoItem: ExploreVideoType): ExploreVideoFragment {
            return ExploreVideoFragment().also {
                val args = Bundle()
                args.putParcelable("VIDEO_ITEM", videoItem)
                it.arguments = args
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentVideoExploreBinding.inflate(inflater, container, false)
        // Keeps detailContainer's layout changes from animating its parents; the safe calls skip
        // this when there is no container or no LayoutTransition.
        binding.detailContainer?.layoutTransition?.setAnimateParentHierarchy(false)
        return binding.root
    }

    /**
     * The flag marks the view as gone until onViewCreated attaches the player again. Timers are cancelled and the
     * player released so no callback outlives the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        onViewIsDestroyed = true
        rxDisposable.dispose()
        appDisposable.dispose()
        hideControlTimer?.cancel()
        hideControlTimer = null
        binding.mPlayer.releasePlayer()
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
        // Stops the progress ticker; onResume subscribes a new one after play().
        appDisposable.dispose()
        binding.mPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        // The parent must be an ExploreFragmentV2; the cast throws otherwise.
        currentItem = (parentFragment as ExploreFragmentV2).currentItem

        if (onViewIsDestroyed) {
            onViewIsDestroyed = false
            setExoplayerListener()
        }
        // Reapplied on each resume because mExoplayerVolume lives in the parent and can change
        // while this fragment is paused.
        updateVolume()
        binding.mPlayer.play()
        updateVideoProgress()
        if (!isEventCalled) {
            isEventCalled = true
            EventsManager
                .setEventName("for_you")
                .addProperty("status", "video_screen_viewed")
                .addProperty("type", videoItem?.type)
                .addProperty("series_id", videoItem?.id)
                .addProperty("series_slug", videoItem?.slug)
                .addProperty("position", currentItem)
                .send()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Drops any ticker left from an earlier view; onResume starts the next one.
        appDisposable.dispose()

        // Null when there are no arguments or they lack the key.
        videoItem = if (arguments != null && arguments!!.containsKey("VIDEO_ITEM")) {
            arguments?.getParcelable<ExploreVideoType>("VIDEO_ITEM")
        } else null

        isSelf = arguments?.getBoolean("is_self", false) ?: false

        onViewIsDestroyed = false
        setExoplayerListener()

        // Tapping the video toggles mute while it is playing
        binding.clickView.setOnClickListener {
            if (binding.mPlayer.isPlaying) {
                // Only exactly 1f flips to 0f; any other value, such as 0f or 0.5f, becomes 1f.
                val newVolume = if ((parentFragment as ExploreFragmentV2).mExoplayerVolume == 1f) 0f else 1f
                (parentFragment as ExploreFragmentV2).mExoplayerVolume = newVolume
                updateVolume()
                // Shows the icon fully; startViewHideTimer fades it out a second later if the
                // video is still playing.
                binding.ivMute.animate().alpha(1f).setDuration(50).start()

                EventsManager.setEventName("for_you")
                    .addProperty("status", if (newVolume == 0f) "mute_clicked" else "unmute_clicked")
                    .addProperty("type", videoItem?.type)
                    .addProperty("series_id", videoItem?.id)
                    .addProperty("series_slug", videoItem?.slug)
                    .addProperty("position", currentItem)
                    .send()
                startViewHideTimer()
            }
        }
    }

    fun setExoplayerListener() {
        // Each call adds another listener and then starts the trailer URL through mPlayer.
        binding.mPlayer.addListener(object : Player.Listener {
            // Sends the failure's message and error code alongside the item identifiers.
            override fun onPlayerError(error: PlaybackException) {
                EventsManager.setEventName("for_you")
                    .addProperty("status", "video_play_error")
                    .addProperty("type", videoItem?.type)
                    .addProperty("series_id", videoItem?.id)
                    .addProperty("series_slug", videoItem?.slug)
                    .addProperty("message", error.message)
                    .addProperty("status_code", error.errorCode)
                    .addProperty("position", currentItem)
                    .send()
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {

            }

            override fun onIsLoadingChanged(isLoading: Boolean) {
                Log.d("Player State", "onIsLoadingChanged $isLoading")
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    Player.STATE_IDLE -> {
                        Log.d("Player State", "-----idle")
                        EventsManager.setEventName("for_you")
                            .addProperty("status", "video_play_idle")
                            .addProperty("type", videoItem?.type)
                            .addProperty("series_id", videoItem?.id)
                            .addProperty("series_slug", videoItem?.slug)
                            .addProperty("position", currentItem)
                            .send()
                    }

                    Player.STATE_BUFFERING -> {
                        Log.d("Player State", "-----buffering")
                        EventsManager.setEventName("for_you")
                            .addProperty("status", "video_play_buffering")
                            .addProperty("type", videoItem?.type)
                            .addProperty("series_id", videoItem?.id)
                            .addProperty("series_slug", videoItem?.slug)
                            .addProperty("position", currentItem)
                            .send()
                    }

                    Player.STATE_READY -> {
                        EventsManager.setEventName("for_you")
                            .addProperty("status", "video_play_ready")
                            .addProperty("type", videoItem?.type)
                            .addProperty("series_id", videoItem?.id)
                            .addProperty("series_slug", videoItem?.slug)
                            .addProperty("position", currentItem)
                            .send()
                        Log.d("Player State", "-----ready")
                        // durationS is truncated to whole seconds; missing trailer info gives 0,
                        // which selects the fallback below.
                        val trailerDuration = videoItem?.trailerInfo?.durationS?.toInt() ?: 0

                        // Fall back to the player's duration (in seconds) when the trailer has none
                        val duration =
                            if (trailerDuration != 0) trailerDuration else binding.mPlayer.duration.toInt() / 1000

                        // A zero or negative result, as from an unknown player duration, leaves
                        // the bar's max as it was.
                        if (duration > 0) {
                            binding.progressBar?.max = duration
                        }
                    }

                    Player.STATE_ENDED -> {
                        EventsManager.setEventName("for_you")
                            .addProperty("status", "video_play_ended")
                            .addProperty("type", videoItem?.type)
                            .addProperty("series_id", videoItem?.id)
                            .addProperty("series_slug", videoItem?.slug)
                            .addProperty("position", currentItem)
                            .send()
                        // The ticker is disposed here and only restarted by the delayed block if
                        // the fragment is resumed by then.
                        binding.mPlayer.pause()
                        appDisposable.dispose()
                        // Restart the video from the beginning after a short pause
                        Handler().postDelayed({
                            // The restart is skipped if the fragment was detached or its activity
                            // is finishing; a fragment that is added but not resumed is left at
                            // position 0 without playing, for onResume to start.
                            if (isAdded) {
                                if (activity != null && !requireActivity().isFinishing) {
                                    seekTime = 0
                                    binding.progressBar?.progress = seekTime.toInt()
                                    binding.mPlayer.seekTo(seekTime)
                                    if (isResumed) {
                                        updateVideoProgress()
                                        binding.mPlayer.play()
                                    }

                                }
                            }
                        }, 1000)
                    }
                }
            }
        })
        binding.mPlayer.playVideoFromUri(Uri.parse(videoItem?.trailerInfo?.mediaUrl))
    }

    private var showControlTimer: CountDownTimer? = null
    private var hideControlTimer: CountDownTimer? = null

    fun startViewHideTimer() {
        hideControlTimer?.cancel()
        hideControlTimer = null

        // One one-second countdown with no tick work; only onFinish acts.
        hideControlTimer = object : CountDownTimer(1 * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // The icon stays if playback stopped in the meantime, so a paused video keeps
                // showing the mute state.
                if (binding.mPlayer.isPlaying) {
                    binding.ivMute?.let {
                        ViewAnimator.animate(it, "FADE_OUT", 300)
                    }
                }
            }
        }
        hideControlTimer?.start()
    }

    fun updateSeekbar() {
        // Progress is written only while seekTime is below the trailer duration. Without a trailer
        // duration the bar's max, taken from the player, is the bound.
        val trailerDuration = videoItem?.trailerInfo?.durationS?.toInt() ?: 0
        // For example, with a 30-second trailer and seekTime 30, the bar keeps its last value.
        val limit = if (trailerDuration != 0) trailerDuration else binding.progressBar?.max ?: 0
        if (seekTime.toInt() < limit) {
            binding.progressBar?.setProgress(seekTime.toInt(), false)
        }
    }

    fun updateVideoProgress() {
        // Ticks every second on the activity's main looper; seekTime grows only while the player
        // reports playing, so paused or buffering seconds are not counted.
        Observable.interval(1, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.from(activity?.mainLooper))
            .subscribeOn(AndroidSchedulers.from(activity?.mainLooper))
            .subscribe({
                if (binding.mPlayer.isPlaying) {
                    seekTime += 1
                    updateSeekbar()
                }
            }, {
                Log.e("PlayingPartsAdapter", " => ${it?.localizedMessage}")
            }).run {
                // Held in appDisposable so onPause, onViewCreated, the ended state and
                // onDestroyView can stop it.
                appDisposable.add(this)
            }
    }

    fun updateVolume() {
        val volumeLevel = (parentFragment as ExploreFragmentV2).mExoplayerVolume

        // Only exactly 0f shows the mute icon; any other level shows the volume icon.
        if (volumeLevel == 0f) {
            binding.ivMute.setImageResource(R.drawable.ic_mute)
        } else {
            binding.ivMute.setImageResource(R.drawable.ic_volume)
        }

        binding.mPlayer.setExoVolume(volumeLevel)
    }
}
