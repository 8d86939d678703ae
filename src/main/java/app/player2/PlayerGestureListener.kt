/*
 * Turns taps on the motion layout into actions on the player fragment. Repeated taps seek backward
 * on the left half and forward on the right half, but only while the player is full-size and
 * playing. A single tap on a minimized player logs an event and expands it to the base state. On a
 * full-size player, a single tap toggles the controller.
 */
package app.player2

import android.util.Log
import app.viewbinding.VideoActivityBinding
import com.elsator.android.R
import com.elsator.android.views.widgets.ElsatorMotionLayout

internal class PlayerGestureListener(
    private val fragment: PlayerFragment,
    private val binding: VideoActivityBinding
) : ElsatorMotionLayout.TapListener {

    override fun onMultipleTapClick(isLeftSide: Boolean, multiplier: Int, isSeek: Boolean) {
        if (!fragment.isMinimized()) {
            // While playback is paused, multi-taps are ignored, so they cannot move the position.
            if (!fragment.binding.playerView.isPlaying()) return
            Log.d ("t", "$multiplier " + if (isLeftSide) "Left side of screen clicked" else
                        "Right side of screen clicked"
            )
            if (isLeftSide) {
                fragment.seekBackward(multiplier, "rewind_clicked", isSeek)
            } else {
                fragment.seekForward(multiplier, "forward_clicked", isSeek)
            }
        }
    }

    override fun onPlayerTapped() {
        if (fragment.isMinimized()) {
            // Requires a non-null series, because the assertion throws otherwise.
            fragment.buildSeriesEvent(fragment.series!!, "bottom_player_clicked").send()
            binding.motionLayout.transitionToState(R.id.base_state)
        } else {
            val player = binding.playerView
            val playerView = player.playerView
            // If the inner view is null, the tap takes the hide branch instead of showing the
            // controller.
            if (playerView != null && !playerView
                    .isControllerFullyVisible()
            ) {
                player.playerView?.showController()
            } else {
                player.hideControls()
            }
        }
    }
}
