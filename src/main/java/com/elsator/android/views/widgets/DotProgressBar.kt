/*
 * Builds numberOfDots square views, each 2×dotRadius on a side, in a centred horizontal row, each
 * starting at minScale, and animates them as a pulse that travels along the row. startAnimation
 * gives every dot the same scale keyframes over a shared loop length, delayed one step per dot, so
 * the peak moves from left to right. stopAnimation cancels the set and puts every dot back at
 * minScale; detaching from the window does the same.
 */
package com.elsator.android.views.widgets

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

/**
 * A row of dots that grow from minScale to maxScale and back, one after another, as a typing
 * loader. Built with [Builder]; [startAnimation] runs the wave until [stopAnimation].
 */
class DotProgressBar private constructor(context: Context, private val builder: Builder) :
    LinearLayout(context) {

    /**
     * The running set, or null when stopped.
     */
    private var animator: AnimatorSet? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        val size = builder.dotRadius * 2
        for (i in 0 until builder.numberOfDots) {
            val dot = View(context)
            dot.setBackgroundResource(builder.dotBackground)
            dot.scaleX = builder.minScale
            dot.scaleY = builder.minScale
            val params = LayoutParams(size, size)
            params.setMargins(builder.margin, builder.margin, builder.margin, builder.margin)
            addView(dot, params)
        }
    }

    /** Starts the wave; each dot pulses in turn, and the whole wave repeats. */
    fun startAnimation() {
        // Stopping first keeps a second call from running two sets on the same dots.
        stopAnimation()
        val count = childCount
        if (count == 0) return
        // Example: 1000 ms and 3 dots give a step of 333, a cycle of 3, a 999 ms loop and
        // keyframes [min, max, min, min], so each dot peaks a third of the way in, with delays of
        // 0, 333 and 666.
        val step = builder.animationDuration / count
        val pulses = ArrayList<Animator>()
        // At least 2 so that a single dot still gets [min, max, min] and comes back down, rather
        // than [min, max], which ends at its peak.
        val cycle = maxOf(count, 2)
        val values = FloatArray(cycle + 1) { builder.minScale }
        values[1] = builder.maxScale
        for (i in 0 until count) {
            val dot = getChildAt(i)
            for (property in arrayOf("scaleX", "scaleY")) {
                pulses.add(ObjectAnimator.ofFloat(dot, property, *values).apply {
                    duration = step * cycle
                    startDelay = step * i
                    repeatCount = ObjectAnimator.INFINITE
                    repeatMode = ObjectAnimator.RESTART
                })
            }
        }
        animator = AnimatorSet().apply {
            playTogether(pulses)
            start()
        }
    }

    fun stopAnimation() {
        animator?.cancel()
        animator = null
        // Cancelling leaves the dots wherever they stopped, so each one is put back at minScale
        // here.
        for (i in 0 until childCount) {
            getChildAt(i).scaleX = builder.minScale
            getChildAt(i).scaleY = builder.minScale
        }
    }

    override fun onDetachedFromWindow() {
        stopAnimation()
        super.onDetachedFromWindow()
    }

    class Builder {
        internal var margin = 0
        internal var animationDuration = 1000L
        internal var dotBackground = 0
        internal var maxScale = 1f
        internal var minScale = 0.5f
        internal var numberOfDots = 3
        internal var dotRadius = 8

        fun setMargin(margin: Int) = apply { this.margin = margin }
        fun setAnimationDuration(duration: Long) = apply { this.animationDuration = duration }
        fun setDotBackground(drawableRes: Int) = apply { this.dotBackground = drawableRes }
        fun setMaxScale(scale: Float) = apply { this.maxScale = scale }
        fun setMinScale(scale: Float) = apply { this.minScale = scale }
        fun setNumberOfDots(count: Int) = apply { this.numberOfDots = count }
        fun setdotRadius(radius: Int) = apply { this.dotRadius = radius }
        fun build(context: Context) = DotProgressBar(context, this)
    }
}
