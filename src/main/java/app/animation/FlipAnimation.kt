/*
 * Fills the given set with a fade from quarter opacity and a rotationX flip from 90 degrees that
 * swings to -15 and 15 before coming to rest.
 */
package app.animation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

object FlipAnimation {
    fun playFlip(target: View, animSet: AnimatorSet) {
        val fadeIn = ObjectAnimator.ofFloat(target, "alpha", 0.25f, 0.5f, 0.75f, 1f)
        val flipDown = ObjectAnimator.ofFloat(target, "rotationX", 90f, -15f, 15f, 0f)
        animSet.playTogether(fadeIn, flipDown)
    }
}
