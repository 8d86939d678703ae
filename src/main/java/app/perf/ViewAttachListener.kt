/*
 * Defers adding a FirstDrawListener until its view attaches to a window, then unregisters itself
 * so this happens once.
 */
package app.perf

import android.view.View

class ViewAttachListener(private val listener: FirstDrawListener) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        with(listener) {
            if (view.viewTreeObserver.isAlive) {
                view.viewTreeObserver.addOnDrawListener(this)
            }
            view.removeOnAttachStateChangeListener(this@ViewAttachListener)
        }
    }

    override fun onViewDetachedFromWindow(v: View) { }
}
