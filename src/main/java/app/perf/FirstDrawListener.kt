/*
 * Watches a view for its first draw and reports it once through FirstDrawCallback on the main
 * looper. If the view is not yet attached, ViewAttachListener adds the draw listener later. After
 * the first draw, the listener removes itself.
 */
package app.perf

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver

class FirstDrawListener(val view: View, val firstDrawCallback: FirstDrawCallback): ViewTreeObserver.OnDrawListener {

    private val handler = Handler(Looper.getMainLooper())
    private var drawn = false

    init {
        if (view.viewTreeObserver.isAlive && view.isAttachedToWindow) {
            view.viewTreeObserver.addOnDrawListener(this)
        } else {
            view.addOnAttachStateChangeListener(ViewAttachListener(this))
        }
    }

    override fun onDraw() {
        if (!drawn) {
            drawn = true
            Log.d("FirebasePerformance", "onDrawingStart")

            // Posting at the front lets start run before messages already queued, including the
            // finish posted next, so start always precedes finish.
            handler.postAtFrontOfQueue(firstDrawCallback::onDrawingStart)
            handler.post(firstDrawCallback::onDrawingFinish)
            // The listener cannot be removed while onDraw runs, so removal is posted.
            handler.post {
                if (view.viewTreeObserver.isAlive) {
                    view.viewTreeObserver.removeOnDrawListener(this)
                }
            }
        }
    }
}
