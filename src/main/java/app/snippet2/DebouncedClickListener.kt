package app.snippet2

import android.os.SystemClock
import android.view.View

// Ignores a click that comes within 1000 ms of the last accepted one; the last click time is
// shared by all instances.
abstract class DebouncedClickListener : View.OnClickListener {
    companion object {
        /**
         * -1 means no click has been accepted yet.
         */
        private var lastClickTime: Long = -1L
    }

    final override fun onClick(clickedView: View) {
        val currentTime = SystemClock.uptimeMillis()
        // The window is inclusive, so a click exactly 1000 ms later is still dropped. Uptime is
        // unaffected by wall-clock changes.
        if (lastClickTime != -1L && currentTime - lastClickTime <= 1000L) {
            return
        }
        // Only accepted clicks restart the window.
        lastClickTime = currentTime
        onDebouncedClick(clickedView)
    }

    abstract fun onDebouncedClick(clickedView: View)
}
