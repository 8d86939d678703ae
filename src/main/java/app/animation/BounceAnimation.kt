/*
 * Adds one translationY animator to the given set that hops the view up 30 pixels, then 15, before
 * it settles back at rest.
 */
package app.animation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

object BounceAnimation {
    fun playBounce(target: View, animSet: AnimatorSet) {
        val slideDown = ObjectAnimator.ofFloat(target, "translationY", 0f, 0f, -30f, 0f, -15f, 0f, 0f)
        animSet.playTogether(slideDown)
    }
}
