/*
 * Forwards every animator event to the delegate listener while tracking cancellation through flags
 * on the animation view, so a cancelled run never reports its end to the delegate.
 */
package app.anim

import android.animation.Animator
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView

class LottieAnimatorListener(
    private val delegate: Animator.AnimatorListener,
    private val animationView: ZLottieAnimationView
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        // Start clears both flags, so an animation restarted after a cancel reports its end again.
        animationView.isCancelled = false
        animationView.isStopped = false
        delegate.onAnimationStart(animation)
    }

    override fun onAnimationEnd(animation: Animator) {
        if (animationView.isCancelled.not()) {
            delegate.onAnimationEnd(animation)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        // Set before forwarding, so the end event that follows a cancel is suppressed.
        animationView.isCancelled = true
        delegate.onAnimationCancel(animation)
    }

    override fun onAnimationRepeat(animation: Animator) {
        delegate.onAnimationRepeat(animation)
    }

}
