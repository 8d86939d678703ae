/*
 * Listener that, when an animation ends, runs the callback first and only then sets the view to
 * GONE.
 */
package app.recyclerview.spacing

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class VisibilityEndListener(val view: View, val onEnd: () -> Unit) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        onEnd()
        view.visibility = View.GONE
    }
}
