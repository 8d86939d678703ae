/*
 * Fills the given set with a fade-in and a rotation from -90 degrees to upright. The two pivot
 * animators each hold a single value, so the turn stays pinned to the bottom-left corner inside
 * the padding.
 */
package app.animation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

object RotateAnimation2 {
    fun playRotate(target: View, animSet: AnimatorSet) {
        val pivotX = target.paddingLeft.toFloat()
        // For example, a height of 200 with bottom padding 20 gives a pivotY of 180.
        val pivotY = (target.height - target.paddingBottom).toFloat()
        val fadeIn = ObjectAnimator.ofFloat(target, "rotation", -90f, 0f)
        val slideUp = ObjectAnimator.ofFloat(target, "alpha", 0f, 1f)
        val translateX = ObjectAnimator.ofFloat(
            target, "pivotX", pivotX, pivotX
        )
        val translateY = ObjectAnimator.ofFloat(
            target, "pivotY", pivotY, pivotY
        )
        animSet.playTogether(fadeIn, slideUp, translateX, translateY)
    }
}
