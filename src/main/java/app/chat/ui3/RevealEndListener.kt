package app.chat.ui3

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Runs [onEnd] once the reveal animation it listens to has ended.
 */
class RevealEndListener(private val onEnd: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        onEnd()
    }
}
