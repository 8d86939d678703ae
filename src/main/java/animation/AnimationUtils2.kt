package animation

import android.animation.Animator
import android.view.View
import app.animation.ViewAnimator

/** The paywalls' name for the named view animations ("FADE_IN", "FADE_OUT", ...) of ViewAnimator. */
object AnimationUtils2 {
    @JvmStatic
    @JvmOverloads
    fun animateView(view: View?, type: String, duration: Long, listener: Animator.AnimatorListener? = null) =
        ViewAnimator.animate(view, type, duration, listener)

    @JvmStatic
    @JvmOverloads
    fun animate(view: View?, type: String, duration: Long, listener: Animator.AnimatorListener? = null) =
        ViewAnimator.animate(view, type, duration, listener)
}
