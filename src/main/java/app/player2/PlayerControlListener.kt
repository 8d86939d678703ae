/*
 * Handles taps on the player's replay, play/pause and close controls, with the action fixed by the
 * controlType passed at construction: 0 replays, 1 and 2 toggle playback from the center or
 * footer, 3 closes, and any other value replays while also resetting the secondary layout. Each
 * branch sends a series event built from fragment.series, which must be non-null when a tap
 * arrives because it is read with !!. The play/pause branches also log a player event before the
 * player call and a video event after it.
 */
package app.player2

import analytics4.SeriesAutoPlayPrefs
import android.view.View
import app.analytics2.AppUtils2
import app.model4.AppEvent
import app.viewbinding.VideoActivityBinding
import events2.Event
import events2.EventBus

/**
 * Listener for player controls (replay, pause/play, close)
 */
class PlayerControlListener( private val fragment: PlayerFragment,
    private val binding: VideoActivityBinding,
    private val controlType: Int
) : View.OnClickListener {

    /**
     * Same as the primary constructor with binding and fragment swapped, so either argument order
     * builds an identical listener.
     */
    constructor(binding: VideoActivityBinding, fragment: PlayerFragment, controlType: Int) :
        this(fragment, binding, controlType)

    /**
     * The clicked view is ignored and only controlType picks the action, so each control needs its
     * own instance with its own controlType.
     */
    override fun onClick(v: View) {
        when (controlType) {
            0 -> {
                // Replay video
                val player = binding.playerView
                // Every pending callback and message on the fragment's handler is dropped first,
                // so delayed work queued before the tap does not run after playback restarts.
                fragment.handler?.removeCallbacksAndMessages(null)
                fragment.binding.includedLayoutOne.root.visibility = View.GONE
                // Both flags go back to false before the seek and play, the same reset the else
                // branch performs.
                fragment.isDismissed = false
                fragment.isCompleted = false
                player.seekTo(AppUtils2.retryCount)
                player.play(false)
                fragment.resetPlayerState()
                binding.linearContainer.visibility = View.VISIBLE
                binding.bodyContainer.visibility = View.VISIBLE
                fragment.homeScreenView?.setRefreshing(true)
                fragment.buildSeriesEvent(fragment.series!!, "bottom_replay_clicked")
                    .apply {
                        putParam("auto_play_type", fragment.viewModel?.getTrackingName())
                        send()
                    }
            }
            1 -> {
                // Toggle play/pause from center
                val player = binding.playerView
                // The state at tap time picks the pair: if the player is playing, pause_clicked is
                // sent and the player pauses; otherwise play_clicked is sent and it resumes.
                if (player.isPlaying()) {
                    fragment.buildSeriesEvent(fragment.series!!, "pause_clicked")
                        .apply {
                            putParam("auto_play_type", fragment.viewModel?.getTrackingName())
                            send()
                        }
                    fragment.logPlayerEvent("video_paused")
                    player.pause(true)
                    // The video id falls back to -1 when currentVideo is null, and lastSyncTime is
                    // passed through toInt().
                    fragment.logVideoEvent("video_paused", AppUtils2.lastSyncTime.toInt(), fragment.currentVideo?.id ?: -1)
                } else {
                    fragment.buildSeriesEvent(fragment.series!!, "play_clicked")
                        .apply {
                            putParam("auto_play_type", fragment.viewModel?.getTrackingName())
                            send()
                        }
                    fragment.logPlayerEvent("video_resumed")
                    player.play(false)
                    fragment.logVideoEvent("video_resumed", AppUtils2.lastSyncTime.toInt(), fragment.currentVideo?.id ?: -1)
                }
            }
            2 -> {
                // Toggle play/pause from footer
                val player = binding.playerView
                // Mirrors branch 1 step for step; only the series event names carry the bottom_
                // prefix, such as bottom_pause_clicked instead of pause_clicked.
                if (player.isPlaying()) {
                    fragment.buildSeriesEvent(fragment.series!!, "bottom_pause_clicked")
                        .apply {
                            putParam("auto_play_type", fragment.viewModel?.getTrackingName())
                            send()
                        }
                    fragment.logPlayerEvent("video_paused")
                    player.pause(true)
                    fragment.logVideoEvent("video_paused", AppUtils2.lastSyncTime.toInt(), fragment.currentVideo?.id ?: -1)
                } else {
                    fragment.buildSeriesEvent(fragment.series!!, "bottom_play_clicked")
                        .apply {
                            putParam("auto_play_type", fragment.viewModel?.getTrackingName())
                            send()
                        }
                    fragment.logPlayerEvent("video_resumed")
                    player.play(false)
                    fragment.logVideoEvent("video_resumed", AppUtils2.lastSyncTime.toInt(), fragment.currentVideo?.id ?: -1)
                }
            }
            3 -> {
                // Unlike the other branches, this close event carries no auto_play_type parameter.
                fragment.buildSeriesEvent(fragment.series!!, "bottom_player_close_clicked")
                    .send()
                val count= SeriesAutoPlayPrefs.eventStore.getAutoPlayCount()
                // The threshold is inclusive: a stored count of 3 or more loads events under
                // AUTO_PLAY_STATUS, while 2 skips this step.
                if (count>=3){
                    SeriesAutoPlayPrefs.eventStore.loadEvents(SeriesAutoPlayPrefs.AUTO_PLAY_STATUS)
                }
                // Release player completely
                binding.playerView.release()
                // The player is released before loading is shown on the home screen view; when
                // homeScreenView is null only the release happens.
                fragment.homeScreenView?.showLoading()
                val videoConfig = fragment.config
                // The bus event is posted only when config is present with enableCourseForYouTab
                // true and sourceScreen matches course in any letter case, such as Course; a null
                // config fails the == true check.
                if (videoConfig?.enableCourseForYouTab == true && fragment.sourceScreen.equals("course", ignoreCase = true)) {
                    EventBus.post(Event(AppEvent.PLAYER_CLOSED_BY_CLICK))
                }
            }
            else -> {
                // Replay video and restore the secondary layout
                val player = binding.playerView
                // Reached for any controlType other than 0 to 3, such as 4 or -1. It matches
                // branch 0 except that layout two's root is hidden while its content container and
                // overlay are made visible, and the event is replay_clicked without the bottom_
                // prefix.
                fragment.handler?.removeCallbacksAndMessages(null)
                fragment.binding.includedLayoutOne.root.visibility = View.GONE
                fragment.binding.includedLayoutTwo.root.visibility = View.GONE
                fragment.binding.includedLayoutTwo.contentContainer.visibility = View.VISIBLE
                fragment.binding.includedLayoutTwo.overlayView.visibility = View.VISIBLE
                fragment.isDismissed = false
                fragment.isCompleted = false
                player.seekTo(AppUtils2.retryCount)
                player.play(false)
                fragment.resetPlayerState()
                binding.linearContainer.visibility = View.VISIBLE
                binding.bodyContainer.visibility = View.VISIBLE
                fragment.homeScreenView?.setRefreshing(true)
                fragment.buildSeriesEvent(fragment.series!!, "replay_clicked")
                    .apply {
                        putParam("auto_play_type", fragment.viewModel?.getTrackingName())
                        send()
                    }
            }
        }
    }
}
