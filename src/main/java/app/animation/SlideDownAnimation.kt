/*
 * Fills the given set with a fade-in and a drop to rest from just above the parent's top edge.
 */
package app.animation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

object SlideDownAnimation {
    fun playSlideDown(target: View, animSet: AnimatorSet) {
        // For example, top 50 and height 100 give -150, so the view's bottom edge starts at the
        // parent's top.
        val parentHeight = -(target.top + target.height).toFloat()
        val fadeIn = ObjectAnimator.ofFloat(target, "alpha", 0f, 1f)
        val slideDown = ObjectAnimator.ofFloat(target, "translationY", parentHeight, 0f)
        animSet.playTogether(fadeIn, slideDown)
    }
}
