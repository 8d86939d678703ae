/*
 * Fills the given set with four parallel animators: both axes scale from 0.1 to full size, alpha
 * fades in, and the view drops from above with a 60-pixel overshoot.
 */
package app.animation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

object ZoomBounceAnimation {
    fun playZoomBounce(target: View, animSet: AnimatorSet) {
        // Moving up by the bottom coordinate puts the bottom edge at the parent's top; for
        // example, bottom 300 starts the view at -300.
        val parentHeight = -(target.bottom).toFloat()
        val zoomInX = ObjectAnimator.ofFloat(
            target, "scaleX", 0.1f, 0.475f, 1.0f
        )
        val zoomInY = ObjectAnimator.ofFloat(
            target, "scaleY", 0.1f, 0.475f, 1.0f
        )
        val slideDown = ObjectAnimator.ofFloat(
            target, "translationY", parentHeight, 60f, 0f
        )
        val fadeIn = ObjectAnimator.ofFloat(
            target, "alpha", 0f, 1f, 1f
        )
        animSet.playTogether(zoomInX, zoomInY, slideDown, fadeIn)
    }
}
