/*
 * Reacts to lifecycle events of an owner on behalf of one of two target types chosen by kind: a
 * CircularTimerView, or a PlayerLifecycleObserver whose viewModel holds the player. For the
 * player, ON_PAUSE saves the current position and tears the player down, and a later ON_RESUME
 * prepares a player again from that saved position. The cast in each branch throws if target is
 * not the type that kind expects.
 */
package androidx.savedstate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.zomato.chatsdk.chatuikit.molecules.CircularTimerView
import app.player.seekbar.PlayerLifecycleObserver

/** Forwards lifecycle events to [target]; [kind] selects how the target reacts. */
class TargetLifecycleObserver(val target: Any, val kind: Int) : LifecycleEventObserver {
    /**
     * kind 1 expects a CircularTimerView; any other value expects a PlayerLifecycleObserver.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            // kind 0 was SavedStateRegistry's own performAttach lambda; the library runs its own copy.
            1 -> {
                val circularTimerView = target as CircularTimerView
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Only ON_DESTROY is handled: it cancels any pending posts of the view's i
                    // field, so they cannot run on the view after its owner is gone.
                    circularTimerView.removeCallbacks(circularTimerView.i);
                }
            }
            else -> {
                val observer = target as PlayerLifecycleObserver
                if (event == Lifecycle.Event.ON_RESUME) {
                    val controller = observer.viewModel
                    // A player that is already playing is left alone; otherwise the view resumes
                    // and a player is prepared at the position saved on the last ON_PAUSE, so a
                    // pause at 42000 resumes at 42000.
                    if (!controller.isPlaying()) {
                        controller.view.onResume()
                        controller.preparePlayer(controller.position)
                    }
                } else if (event == Lifecycle.Event.ON_PAUSE) {
                    val controller = observer.viewModel
                    controller.view.onPause()
                    val player = controller.player
                    if (player != null) {
                        // The position must be read before stop and release run below, or the
                        // value saved for the next ON_RESUME would be lost.
                        controller.position = player.currentPosition
                    }
                    val player1 = controller.player
                    if (player1 != null) {
                        player1.stop()
                    }
                    val player2 = controller.player
                    if (player2 != null) {
                        player2.release()
                    }
                    val player3 = controller.player
                    if (player3 != null) {
                        player3.removeListener(controller.listener)
                    }
                    // Clearing the reference leaves no released player behind for later calls on
                    // the controller to touch.
                    controller.player = null
                }
            }
        }
    }
}
