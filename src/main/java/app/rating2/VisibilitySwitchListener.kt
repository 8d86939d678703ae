/*
 * Animator listener that, when an animation starts, shows one of a RatingSwitcher's two texts and
 * hides the other.
 */
package app.rating2

import android.animation.Animator
import android.view.View
import com.zomato.ui.atomiclib.snippets.RatingSwitcher

class VisibilitySwitchListener(
    private val snippet: RatingSwitcher,
    private val showTarget: Boolean
) : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}

    /**
     * Runs at start, so the texts swap as the animation begins rather than when it ends. A true
     * showTarget shows leftText, and false shows rightText.
     */
    override fun onAnimationStart(animation: Animator) {
        snippet.leftText.visibility = if (showTarget) View.VISIBLE else View.GONE
        snippet.rightText.visibility = if (!showTarget) View.VISIBLE else View.GONE
    }
}
