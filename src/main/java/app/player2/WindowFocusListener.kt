/*
 * Lets the player view adjust its bounds only while the window has focus, updating on every focus
 * change.
 */
package app.player2

import android.view.ViewTreeObserver

class WindowFocusListener(
    val fragment: PlayerFragment
) : ViewTreeObserver.OnWindowFocusChangeListener {

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        fragment.binding.playerView.setAdjustViewBounds(hasFocus)
    }
}
