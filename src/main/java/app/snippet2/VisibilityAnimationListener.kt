/*
 * Shows the view when an animation starts, so even a hiding animation can be seen. At the end, the
 * view is left VISIBLE or GONE according to visible.
 */
package app.snippet2

import android.view.View
import android.view.animation.Animation

class VisibilityAnimationListener(
    private val view: View,
    private val visible: Boolean
) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onAnimationRepeat(animation: Animation) {}
    override fun onAnimationStart(animation: Animation) {
        view.visibility = View.VISIBLE
    }
}
