/*
 * Extends MotionLayout so that several transition listeners can be attached at once. Both
 * addTransitionListener and setTransitionListener append to the shared transitionListeners list.
 * The second init block registers one forwarding listener with MotionLayout itself. When a
 * transition changes or completes, that forwarder passes the event to each non-null entry in the
 * list. Touch events are logged and then handled by MotionLayout as usual.
 */
package com.elsator.android.views.widgets

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.motion.widget.MotionLayout

@StabilityInferred(parameters = 0)
class CommonMotionLayout(context: Context, attributeSet: AttributeSet?) :
    MotionLayout(context, attributeSet) {
    interface ClickListener

    init {
        Rect()
    }

    /**
     * Holds every listener passed to either add method, nulls included. It must be initialized
     * before the second init block, because that block calls addTransitionListener; property
     * initializers and init blocks run in declaration order.
     */
    @JvmField
    val transitionListeners: ArrayList<TransitionListener?> = ArrayList()

    fun setClickListener(listener: ClickListener) {
    }

    companion object {
        val DEFAULT_VALUE = 0
    }

    init {
        // Because of the override below, this listener only goes into transitionListeners and is
        // reached through the forwarder.
        addTransitionListener(object : TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout, startId: Int, endId: Int) {}
            override fun onTransitionChange(
                motionLayout: MotionLayout,
                startId: Int,
                endId: Int,
                progress: Float
            ) {
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                val defaultValue = DEFAULT_VALUE
            }

            override fun onTransitionTrigger(
                motionLayout: MotionLayout,
                triggerId: Int,
                positive: Boolean,
                progress: Float
            ) {
            }
        })
        // The single listener registered with MotionLayout forwards events to every added listener
        super.setTransitionListener(object : TransitionListener {
            override fun onTransitionChange(
                layout: MotionLayout,
                startId: Int,
                endId: Int,
                progress: Float
            ) {
                // filterNotNull builds a new list on each event, so nulls are skipped and
                // listeners added during a callback don't disturb the loop.
                for (it in transitionListeners.filterNotNull())
                    it.onTransitionChange(layout, startId, endId, progress)
            }

            override fun onTransitionCompleted(layout: MotionLayout, currentId: Int) {
                for (listener in transitionListeners.filterNotNull())
                    listener.onTransitionCompleted(layout, currentId)
            }

            // Start and trigger events are not forwarded, so added listeners never receive them.
            override fun onTransitionStarted(layout: MotionLayout, startId: Int, endId: Int) {
            }

            override fun onTransitionTrigger(layout: MotionLayout, triggerId: Int, positive: Boolean, progress: Float) {}
        })
        val gestureDetector = GestureDetector(context, GestureListener())
    }

    /**
     * Duplicates are kept, and each entry is called once per event.
     */
    override fun addTransitionListener(listener: TransitionListener?) {
        transitionListeners.add(listener)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        Log.d("t", "onTouchEvent ----1")
        return super.onTouchEvent(event)
    }

    /**
     * Unlike MotionLayout, this appends instead of replacing, so passing null clears nothing.
     */
    override fun setTransitionListener(listener: TransitionListener?) {
        addTransitionListener(listener)

    }

}
