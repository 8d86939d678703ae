/*
 * Reacts to Media3 player state changes for a UIComponentVideoPlayer5. On end or error it rewinds
 * and pauses the player. It shows the progress bar while buffering and hides it when ready, and on
 * ready it records the duration in seconds in seekPosition. Each handled state, and each error,
 * also sends an analytics event whose status names that state, using the PaymentActivityV3 reached
 * through the player's videoListener. That listener must be a VideoPlayerListener, since every
 * path casts it. When it is null, the event and activity steps are skipped, but the player and
 * progress-bar changes still run.
 */
package com.elsator.android.views.widgets

import analytics4.AnalyticsLogger
import android.view.View
import android.widget.Toast
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import com.elsator.android.views.payments.PaymentActivityV3
import java.util.concurrent.TimeUnit
import app.payment.VideoPlayerListener

class PlayerEventListener(val videoPlayer: UIComponentVideoPlayer5): Player.Listener {

    override fun onPlaybackStateChanged(@Player.State playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        when (playbackState) {
            Player.STATE_ENDED -> {
                // Seeking to zero and clearing playWhenReady leaves the video paused at its start,
                // so a later play begins from the beginning; nothing happens when the player is
                // null.
                videoPlayer.player?.let {
                    it.seekTo(0)
                    it.playWhenReady = false
                }
                videoPlayer.videoListener?.let { nonNullVideoListener ->
                    sendPaymentFunnelEvent((nonNullVideoListener as VideoPlayerListener).activity, "payment_failure_video_ended")
                }
            }

            Player.STATE_READY -> {
                videoPlayer.videoListener?.let { nonNullVideoListener ->
                    val activity = (nonNullVideoListener as VideoPlayerListener).activity
                    sendPaymentFunnelEvent(activity, "payment_failure_video_started")
                    // Once the video is ready, any payment failure sheet still on the activity is
                    // dismissed and its reference cleared, so a later READY finds null and skips
                    // the dismiss; exceptions from dismissing are swallowed.
                    try {
                        activity.paymentFailureSheet?.dismiss()
                        activity.paymentFailureSheet = null
                    } catch (e: Exception) {
                    }
                }
                videoPlayer.progressBar?.visibility = View.GONE
                // The duration in milliseconds is truncated to whole seconds, e.g. 125400 ms gives
                // 125; a null player gives 0.
                videoPlayer.seekPosition = TimeUnit.MILLISECONDS.toSeconds(videoPlayer.player?.duration ?: 0L)
                videoPlayer.getVideoProgress()
            }

            Player.STATE_BUFFERING -> {
                // The progress bar made visible here is hidden again when the state reaches READY.
                videoPlayer.progressBar?.visibility = View.VISIBLE
                videoPlayer.videoListener?.let { nonNullVideoListener ->
                    sendPaymentFunnelEvent((nonNullVideoListener as VideoPlayerListener).activity, "payment_failure_video_buffering")
                }
            }

        }
    }

    override fun onPlayerError(error: PlaybackException) {
        // Errors reset the player exactly as STATE_ENDED does, then send a failure event and show
        // a short toast on the payment activity.
        videoPlayer.player?.let {
            it.seekTo(0)
            it.playWhenReady = false
        }
        videoPlayer.videoListener?.let { nonNullVideoListener ->
            val activity = (nonNullVideoListener as VideoPlayerListener).activity
            sendPaymentFunnelEvent(activity, "payment_failure_video_failed")
            activity.showToast("Failed to load video", Toast.LENGTH_SHORT)
        }
    }

    /**
     * Stores the video duration in seconds when the timeline changes because of a source update.
     *
     * @param timeline the new timeline.
     * @param reason   the reason for the timeline change.
     */
    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        super.onTimelineChanged(timeline, reason)
        // Other change reasons, such as playlist changes, leave seekPosition untouched; the value
        // stored is the same duration in seconds computed on READY.
        if (reason == Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE) {
            videoPlayer.seekPosition = TimeUnit.MILLISECONDS.toSeconds(videoPlayer.player?.duration ?: 0L)
        }
    }

    // Sends a payment funnel event with the payment details of the activity.
    private fun sendPaymentFunnelEvent(activity: PaymentActivityV3, status: String) {
        // The status argument is the only value given per call; the other ten properties are read
        // from the activity at send time, and the nullable chains (series, order response, plan)
        // pass null when their object is absent.
        val event = AnalyticsLogger.createEvent("payment_funnel")
        event.addProperty("status", status)
        event.addProperty("screen", activity.screen)
        event.addProperty("payment_mode", activity.paymentMode)
        event.addProperty("payment_method", activity.paymentMethod)
        event.addProperty("payment_gateway", activity.paymentGateway)
        event.addProperty("source_screen", activity.sourceScreen)
        event.addProperty("source_section", activity.sourceSection)
        event.addProperty("series_id", activity.series?.id)
        event.addProperty("order_id", activity.createOrderResponse?.elsatorOrderId)
        event.addProperty("plan_id", activity.premiumPlan?.id)
        event.addProperty("is_curated_series", activity.series?.isCuratedSeries)
        event.send()
    }
}
