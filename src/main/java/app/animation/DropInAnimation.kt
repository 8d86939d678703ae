/*
 * Fills the given set with a fade-in and a drop from one view-height above, overshooting 30 pixels
 * down and 10 up before resting.
 */
package app.animation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

object DropInAnimation {
    fun playDropIn(target: View, animSet: AnimatorSet) {
        // Before layout the height is 0, so the drop starts at the resting position.
        val parentHeight = -(target.height).toFloat()
        val fadeIn = ObjectAnimator.ofFloat(
            target, "alpha", 0f, 1f, 1f, 1f
        )
        val slideDown = ObjectAnimator.ofFloat(
            target, "translationY", parentHeight, 30f, -10f, 0f
        )
        animSet.playTogether(fadeIn, slideDown)
    }
}
