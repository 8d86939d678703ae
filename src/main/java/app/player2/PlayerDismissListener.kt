/*
 * Dismiss listener that resumes playback unless the player should stay paused, then sets the home
 * screen view to refreshing. Modes 0 and 1 run identical code.
 */
package app.player2

import android.content.DialogInterface

class PlayerDismissListener(
    private val fragment: PlayerFragment,
    private val shouldStayPaused: Boolean,
    private val mode: Int   // both modes behave the same
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        if (mode == 0) {
            fragment.binding.playerView.play(shouldStayPaused.not())
            fragment.homeScreenView?.setRefreshing(true)

        } else {
            fragment.binding.playerView.play(shouldStayPaused.not())
            fragment.homeScreenView?.setRefreshing(true)
        }
    }
}
