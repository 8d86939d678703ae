/*
 * A Media3 Player.Listener that mirrors player events onto a UIComponentVideoPlayer4. It toggles
 * that view's progressBar, forwards each event to its videoListener and listener callbacks, and on
 * end or error rewinds to 0 with playWhenReady off. On ready, and on a source timeline update, it
 * stores the duration in whole seconds in seekPosition.
 */
package com.elsator.android.views.widgets

import android.util.Log
import android.view.View
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import java.util.concurrent.TimeUnit

class VideoPlayerListener(val view: UIComponentVideoPlayer4) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                view.progressBar?.visibility = View.VISIBLE
                view.listener?.onVideoBuffering()
            }

            // The player rewinds and pauses, so a replay needs playWhenReady set again; videoEnded
            // is set only after the callbacks have run.
            Player.STATE_ENDED -> {
                view.videoProgress?.setProgress(0)
                view.player?.seekTo(0)
                view.player?.playWhenReady = false
                view.videoListener?.onEnd()
                view.listener?.onVideoEnded()
                view.videoEnded = true
            }

            Player.STATE_READY -> {
                Log.d(
                    "VideoPlayerView",
                    "player is ready",
                )
                view.videoListener?.onPlay()
                view.listener?.onVideoStarted()
                view.progressBar?.visibility = View.GONE
                // Truncates milliseconds to seconds, e.g. 90,500 ms gives 90; with no player it
                // gives 0.
                view.seekPosition =
                    TimeUnit.MILLISECONDS.toSeconds(view.player?.duration ?: 0L)
                view.getVideoProgress()
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        view.player?.seekTo(0)
        view.player?.playWhenReady = false
        view.videoListener?.onError()
        view.listener?.onVideoPlayFailed()
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        super.onTimelineChanged(timeline, reason)
        // Reacts only to source updates, such as a duration becoming known, and ignores playlist
        // changes.
        if (reason == Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE) {
            view.seekPosition =
                TimeUnit.MILLISECONDS.toSeconds(view.player?.duration ?: 0L)
        }
    }
}
