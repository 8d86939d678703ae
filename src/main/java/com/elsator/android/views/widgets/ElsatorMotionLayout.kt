/*
 * A MotionLayout that tells short, still presses apart from drags. Every event goes to a
 * GestureDetector and then through onTouchEvent, which counts taps for the TapListener and passes
 * other events to MotionLayout only after a press lands on AppUtils2.currentView. Transition
 * listeners sit in a local list behind one relay registered with the superclass. One of them
 * clears the tap-in-progress flag whenever a transition completes.
 */
package com.elsator.android.views.widgets

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import app.analytics2.AppUtils2
import com.elsator.android.R
import kotlin.math.pow
import kotlin.math.sqrt

class ElsatorMotionLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    MotionLayout(context, attrs) {

    interface TapListener {
        fun onPlayerTapped()

        /**
         * leftSide is true when the press began in the left half of the layout; onTouchEvent sends
         * a count of 2 or more and leaves fromPlayer at its default.
         */
        fun onMultipleTapClick(leftSide: Boolean, count: Int, fromPlayer: Boolean = false)
    }

    var downX = 0f
    private var downY = 0f
    internal var clickListener: TapListener? = null
    /**
     * Set once a press lands on AppUtils2.currentView, and then lets events reach MotionLayout;
     * cleared on release, cancel and transition completion.
     */
    private var tapInProgress = false
    private var downTime = 0L
    var tapCount = 0
    private val hitRect = Rect()

    /**
     * Nulls are stored but skipped by the relay installed in init.
     */
    private val transitionListeners = arrayListOf<TransitionListener?>()
    private val multiTapTimeout = 1000
    private val touchSlop = 15

    private val tapResetRunnable = Runnable {
        tapCount = 0
    }

    /**
     * Stores locally instead of registering with MotionLayout, so the relay in init is the only
     * listener the superclass calls.
     */
    override fun addTransitionListener(listener: TransitionListener?) {
        transitionListeners.add(listener)
    }

    override fun setTransitionListener(listener: TransitionListener?) {
        addTransitionListener(listener)
    }

    fun setClickListener(listener: TapListener) {
        clickListener = listener
    }

    init {
        addTransitionListener(object : TransitionListener {
            override fun onTransitionStarted(layout: MotionLayout?, startId: Int, endId: Int) {

            }

            override fun onTransitionChange(
                layout: MotionLayout?,
                startId: Int,
                endId: Int,
                progress: Float
            ) {

            }

            override fun onTransitionCompleted(layout: MotionLayout?, currentId: Int) {
                tapInProgress = false
            }

            override fun onTransitionTrigger(
                layout: MotionLayout?,
                triggerId: Int,
                positive: Boolean,
                progress: Float
            ) {

            }
        })
        // The relay forwards only change and completion, so started and trigger callbacks never
        // reach listeners in the list.
        super.setTransitionListener(object : TransitionListener {
            override fun onTransitionStarted(layout: MotionLayout?, startId: Int, endId: Int) {

            }

            override fun onTransitionChange(
                layout: MotionLayout?,
                startId: Int,
                endId: Int,
                progress: Float
            ) {
                transitionListeners.filterNotNull().forEach {
                    it.onTransitionChange(layout, startId, endId, progress)
                }
            }

            override fun onTransitionCompleted(layout: MotionLayout?, currentId: Int) {
                transitionListeners.filterNotNull().forEach {
                    it.onTransitionCompleted(layout, currentId)
                }
            }

            override fun onTransitionTrigger(
                layout: MotionLayout?,
                triggerId: Int,
                positive: Boolean,
                progress: Float
            ) {

            }

        })
    }

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // In the bottom player state the single tap is reported here, after the detector rules
            // out a double tap; onTouchEvent skips its first-tap report in that state.
            if (currentState == R.id.bottom_player_state) {
                clickListener?.onPlayerTapped()
            }
            return false
        }
    })

    override fun onTouchEvent(event: MotionEvent): Boolean {
        Log.d("t", "onTouchEvent ----1")
        gestureDetector.onTouchEvent(event)
        val half = width / 2
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downTime = System.currentTimeMillis()
                downX = event.x
                downY = event.y
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val time = System.currentTimeMillis() - downTime
                tapInProgress = false
                AppUtils2.currentView = null
                Log.d("t", "onTouchEvent ----$downX ${downY} $half")
                // A tap needs UP rather than CANCEL, under 1000 ms, and travel under 15 dp; for
                // example at density 3 a 30 px move is 10 dp and counts, while 45 px is 15 dp and
                // does not.
                if (event.actionMasked == MotionEvent.ACTION_UP && time < multiTapTimeout && sqrt(
                        (downX - event.x).pow(2) + (downY - event.y).pow(
                            2
                        )
                    ) / resources.displayMetrics.density < touchSlop
                ) {
                    tapCount++
                    rootView.removeCallbacks(tapResetRunnable)
                    // The first tap reports a plain tap, through the detector in the bottom player
                    // state. Later taps within the reset window report
                    // the running count and whether the press began in the left half.
                    if (tapCount == 1) {
                        if (currentState != R.id.bottom_player_state) clickListener?.onPlayerTapped()
                    } else if (tapCount >= 2) {
                        clickListener?.onMultipleTapClick(downX < half, tapCount)
                    }
                    // Each tap re-arms the reset, so taps under 400 ms apart keep counting; after
                    // a 400 ms pause tapCount is 0 and the next tap is a first tap.
                    rootView.postDelayed(tapResetRunnable, 400)
                    // Consumed here, so MotionLayout never sees this UP.
                    return true
                }
                Log.d("t", "onTouchEvent ----done")
                return super.onTouchEvent(event)
            }
        }
        if (!tapInProgress && AppUtils2.currentView != null) {
            Log.d("t", "onTouchEvent ----has started ${AppUtils2.currentView?.tag}")
            AppUtils2.currentView?.getHitRect(hitRect)
            // getHitRect gives bounds in the parent's coordinates, which match this layout's event
            // coordinates when that view is a direct child.
            tapInProgress = hitRect.contains(event.x.toInt(), event.y.toInt())
        }
        // Until a press is tracked, down and move events are reported unhandled and MotionLayout's
        // own handling is skipped.
        return tapInProgress && super.onTouchEvent(event)
    }
}
