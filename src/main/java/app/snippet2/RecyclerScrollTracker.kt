/*
 * Debounces scroll events. Each onScrolled for the RecyclerView held by listener cancels the
 * pending postRunnable and reposts it 100 ms later, so it runs only after scrolling pauses for
 * that long.
 */
package app.snippet2

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.profile.TaskRunnable

class RecyclerScrollTracker(val recyclerView: RecyclerView) {

    var listener: ScrollCallbackHolder? = null
    /**
     * Handler() binds to the constructing thread's Looper, so this object must be built on a
     * looper thread.
     */
    val handler = Handler()
    private val mainHandler = Handler(Looper.getMainLooper())

    val postRunnable = TaskRunnable(this, 19)

    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            listener?.let {
                if (recyclerView === it.recyclerView) {
                    handler.removeCallbacks(postRunnable)
                    handler.postDelayed(postRunnable, 100L)
                }
            }
        }
    }
}
