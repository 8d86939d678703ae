/*
 * Draws three full-size grey oval rings as the layout's first children, so children added later
 * are drawn over them, and pulses them. Each ring scales from 1 to 2 and fades from opaque to
 * clear over 3 s, repeating without end, with the rings staggered so that a new one starts each
 * second. One AnimatorSet built in init plays all nine animators together. Start and stop switch
 * that set on and off along with the rings' visibility, and the running flag turns repeated calls
 * into no-ops.
 */
package com.zomato.ui.lib.atom.ripplePulse

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.elsator.android.R

/**
 * Pulsing rings behind a view (the voice sheet's mic): each ring grows and fades out in turn
 * while the animation runs. The rings stay hidden until the first start.
 */
class RippleBackground @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    val rippleViewList = ArrayList<View>()
    private var animatorSet: AnimatorSet? = null
    private var running = false

    init {
        val animators = ArrayList<Animator>()
        for (i in 0 until RIPPLE_COUNT) {
            val ring = View(context)
            ring.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(ContextCompat.getColor(context, R.color.sushi_grey_200))
            }
            ring.visibility = View.INVISIBLE
            addView(ring, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            rippleViewList.add(ring)
            // Ring i waits i × 3000 / 3 ms, so the rings first start at 0, 1000 and 2000 ms.
            // Because every cycle lasts the same 3000 ms, they stay a third of a cycle apart as
            // they repeat.
            val delay = i * DURATION_MS / RIPPLE_COUNT
            for (property in arrayOf("scaleX", "scaleY")) {
                animators.add(ObjectAnimator.ofFloat(ring, property, 1f, SCALE).apply {
                    repeatCount = ObjectAnimator.INFINITE
                    startDelay = delay
                    duration = DURATION_MS
                })
            }
            animators.add(ObjectAnimator.ofFloat(ring, "alpha", 1f, 0f).apply {
                repeatCount = ObjectAnimator.INFINITE
                startDelay = delay
                duration = DURATION_MS
            })
        }
        animatorSet = AnimatorSet().apply { playTogether(animators) }
    }

    fun isRippleAnimationRunning(): Boolean = running

    fun startRippleAnimation() {
        if (running) return
        rippleViewList.forEach { it.visibility = View.VISIBLE }
        animatorSet?.start()
        running = true
    }

    fun stopRippleAnimation() {
        if (!running) return
        // The animators repeat infinitely, so they keep running until the set is ended. Ending it
        // before hiding the rings stops them from animating invisible views.
        animatorSet?.end()
        rippleViewList.forEach { it.visibility = View.INVISIBLE }
        running = false
    }

    private companion object {
        const val RIPPLE_COUNT = 3
        const val DURATION_MS = 3000L
        const val SCALE = 2f
    }
}
