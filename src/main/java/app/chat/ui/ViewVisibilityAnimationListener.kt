/*
 * Applies a stored visibility to a message view's options layout when an animation ends. Start and
 * repeat do nothing, so the layout keeps its old visibility while the animation runs.
 */
package app.chat.ui

import android.view.animation.Animation

class ViewVisibilityAnimationListener(val messageView: BaseJourneyMessageView,
                                      val visibility: Int
) : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation?) {
        messageView.optionsLayout?.visibility = visibility
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationStart(animation: Animation?) {
    }
}
