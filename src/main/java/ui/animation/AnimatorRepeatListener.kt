/*
 * Counts how many times an animation has played on the given ImageData: each start resets the
 * count to 1, and each repeat adds one.
 */
package ui.animation

import android.animation.Animator
import image.model.ImageData

open class AnimatorRepeatListener(val target: ImageData?) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
        // If the current count is null, it is set to 0 rather than 1.
        target?.playedCount = target?.playedCount?.plus(1) ?: 0
    }
    override fun onAnimationEnd(animation: Animator) {
    }
    override fun onAnimationCancel(animation: Animator) {
    }
    override fun onAnimationStart(animation: Animator) {
        target?.playedCount = 1
    }
}
