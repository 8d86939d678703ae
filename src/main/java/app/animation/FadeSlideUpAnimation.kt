/*
 * Fills the given set with a fade from transparent and a move down from a quarter of the view's
 * height above to rest. For example, a height of 400 starts the view at -100.
 */
package app.animation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

object FadeSlideUpAnimation {
    fun playFadeSlideUp(target: View, animSet: AnimatorSet) {
        val parentHeight = -(target.height).toFloat()
        val fadeIn = ObjectAnimator.ofFloat(
            target, "alpha", 0f, 1f
        )
        val slideUp = ObjectAnimator.ofFloat(
            target, "translationY", parentHeight / 4, 0f
        )
        animSet.playTogether(fadeIn, slideUp)
    }
}
