package com.elsator.android.firebaseperf

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver

/**
 * Reports the first draw of a view to [OnFirstDrawCallback] (ScreenLoadTimeMonitor stops its
 * load trace there); a view that is not attached yet is hooked when it attaches.
 */
class FirstDrawListener private constructor(
    private val view: View,
    private val callback: OnFirstDrawCallback,
) : ViewTreeObserver.OnDrawListener {

    interface OnFirstDrawCallback {
        fun onDrawingStart()
        fun onDrawingFinish()
    }

    private val handler = Handler(Looper.getMainLooper())
    private var drawn = false

    override fun onDraw() {
        if (drawn) return
        drawn = true
        // Start jumps ahead of queued main-thread work; finish is queued behind it.
        handler.postAtFrontOfQueue { callback.onDrawingStart() }
        handler.post { callback.onDrawingFinish() }
        // The listener cannot be removed while onDraw runs, so removal is posted.
        handler.post {
            if (view.viewTreeObserver.isAlive) view.viewTreeObserver.removeOnDrawListener(this)
        }
    }

    companion object {
        @JvmStatic
        fun registerFirstDrawListener(view: View, callback: OnFirstDrawCallback) {
            val listener = FirstDrawListener(view, callback)
            if (view.viewTreeObserver.isAlive && view.isAttachedToWindow) {
                view.viewTreeObserver.addOnDrawListener(listener)
            } else {
                view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        if (v.viewTreeObserver.isAlive) v.viewTreeObserver.addOnDrawListener(listener)
                        v.removeOnAttachStateChangeListener(this)
                    }

                    override fun onViewDetachedFromWindow(v: View) {}
                })
            }
        }
    }
}
