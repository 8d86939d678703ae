/*
 * Builds an AnimatorSet of ObjectAnimators on a view's alpha, translation and scale properties
 * from a type name and starts it at once. The property values are fixed per type. Only the slide
 * types read the view's size, falling back to the screen size. Every public entry except
 * startAnimationHeartBeat funnels into animate. The heartbeat builds its own set with a fixed
 * duration and no listener.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/**
 * Runs a named view animation ("FADE_IN", "FADE_OUT", "SLIDE_IN_UP", "SLIDE_OUT_DOWN",
 * "SLIDE_IN_RIGHT", "SLIDE_OUT_LEFT", "SLIDE_IN_LEFT", "SLIDE_OUT_RIGHT", "ATTENTION_PULSE", "ATTENTION_FLASH", "ZOOM_IN", "ZOOM_OUT") for duration ms. The callers use
 * several names for the same call; all of them run through animate. Unknown names do nothing.
 */
object ViewAnimator {

    /**
     * A null view returns before anything is built, so the listener is never called for it.
     */
    fun animate(view: View?, type: String, duration: Long, listener: Animator.AnimatorListener? = null) {
        if (view == null) return
        // The set comes from the config, and the duration is stored there and copied back onto the
        // set only after the animators are added.
        val config = AnimationConfig()
        config.duration = duration
        val set = config.animatorSet
        // An unknown type returns from the else branch before the listener is attached and before
        // start, so the built set is dropped and the listener gets no callback.
        when (type) {
            "FADE_IN" -> set.play(ObjectAnimator.ofFloat(view, "alpha", 0f, 1f))
            "FADE_OUT" -> set.play(ObjectAnimator.ofFloat(view, "alpha", 1f, 0f))
            "SLIDE_IN_UP" -> {
                // Before layout the height is 0, so the screen height is used instead. On a 2400
                // px screen an unmeasured view slides from translationY 2400 to 0.
                val height = (if (view.height > 0) view.height else view.resources.displayMetrics.heightPixels).toFloat()
                set.playTogether(
                    ObjectAnimator.ofFloat(view, "translationY", height, 0f),
                    ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
                )
            }
            "SLIDE_OUT_DOWN" -> {
                val height = (if (view.height > 0) view.height else view.resources.displayMetrics.heightPixels).toFloat()
                set.playTogether(
                    ObjectAnimator.ofFloat(view, "translationY", 0f, height),
                    ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
                )
            }
            "SLIDE_IN_RIGHT" -> {
                // The same width fallback as the height: an unmeasured view on a 1080 px wide
                // screen starts 1080 px to the right.
                val width = (if (view.width > 0) view.width else view.resources.displayMetrics.widthPixels).toFloat()
                set.playTogether(
                    ObjectAnimator.ofFloat(view, "translationX", width, 0f),
                    ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
                )
            }
            "SLIDE_OUT_LEFT" -> {
                val width = (if (view.width > 0) view.width else view.resources.displayMetrics.widthPixels).toFloat()
                // The negative end value moves the view leftwards by its own width while it fades
                // out.
                set.playTogether(
                    ObjectAnimator.ofFloat(view, "translationX", 0f, -width),
                    ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
                )
            }
            "SLIDE_IN_LEFT" -> {
                // Starting at minus the width brings the view in from the left edge.
                val width = (if (view.width > 0) view.width else view.resources.displayMetrics.widthPixels).toFloat()
                set.playTogether(
                    ObjectAnimator.ofFloat(view, "translationX", -width, 0f),
                    ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
                )
            }
            "SLIDE_OUT_RIGHT" -> {
                val width = (if (view.width > 0) view.width else view.resources.displayMetrics.widthPixels).toFloat()
                set.playTogether(
                    ObjectAnimator.ofFloat(view, "translationX", 0f, width),
                    ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
                )
            }
            "ATTENTION_PULSE" -> set.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f)
            )
            "ATTENTION_FLASH" -> set.play(ObjectAnimator.ofFloat(view, "alpha", 1f, 0f, 1f, 0f, 1f))
            "ZOOM_IN" -> set.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 0.45f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 0.45f, 1f),
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
            )
            "ZOOM_OUT" -> set.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.3f, 0f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.3f, 0f),
                ObjectAnimator.ofFloat(view, "alpha", 1f, 0f, 0f)
            )
            else -> return
        }
        // Setting the duration on the set applies it to every child animator. Keyframe types
        // spread their values over it, so ATTENTION_FLASH at 500 ms has four segments of 125 ms.
        set.duration = config.duration
        // The listener is added only after the type was matched. Its callbacks cover the whole
        // set, not a single property.
        if (listener != null) set.addListener(listener)
        config.currentAnimator = set
        set.start()
    }

    /**
     * This and each wrapper below pass their arguments unchanged to animate, so all accept the
     * same type names.
     */
    fun animateView(view: View?, type: String, duration: Long, listener: Animator.AnimatorListener? = null) =
        animate(view, type, duration, listener)

    fun fade(view: View?, type: String, duration: Long, listener: Animator.AnimatorListener? = null) =
        animate(view, type, duration, listener)

    fun startFadeAnimation(view: View?, type: String, duration: Long, listener: Animator.AnimatorListener? = null) =
        animate(view, type, duration, listener)

    fun startAttentionAnimation(view: View?, type: String, duration: Long, listener: Animator.AnimatorListener? = null) =
        animate(view, type, duration, listener)

    fun playAnimation(view: View?, type: String, duration: Long, listener: Animator.AnimatorListener? = null) =
        animate(view, type, duration, listener)

    fun runEffect(view: View?, type: String, duration: Long, listener: Animator.AnimatorListener? = null) =
        animate(view, type, duration, listener)

    fun runTransition(view: View?, type: String, duration: Long, listener: Animator.AnimatorListener? = null) =
        animate(view, type, duration, listener)

    /** group names the family ("ZOOM", "FADE" ...); type is the animation itself. */
    fun startAnimation(view: View?, group: String, type: String, duration: Long, listener: Animator.AnimatorListener? = null) =
        animate(view, type, duration, listener)

    /** Two quick beats, then back to rest. */
    fun startAnimationHeartBeat(view: View?) {
        // A null view does nothing.
        if (view == null) return
        val set = AnimatorSet()
        set.playTogether(
            ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.2f, 1f, 1.2f, 1f),
            ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.2f, 1f, 1.2f, 1f)
        )
        // Five keyframes over 800 ms give four 200 ms segments. The view ends at scale 1.
        set.duration = 800L
        set.start()
    }
}
