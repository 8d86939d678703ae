package animation

import android.animation.Animator
import android.view.View
import app.animation.ViewAnimator

/** Runs the named animation ("FADE_IN", "FADE_OUT", ...) on this view through ViewAnimator. */
fun View.animateView(type: String, duration: Long, listener: Animator.AnimatorListener? = null) =
    ViewAnimator.animate(this, type, duration, listener)
