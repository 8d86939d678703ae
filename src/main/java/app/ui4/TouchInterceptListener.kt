/*
 * Item touch listener that, for a horizontal layout, hands a touch starting on empty space between
 * items to the parent instead of the list.
 */
package app.ui4

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView

internal class TouchInterceptListener(private val recyclerView: ZTouchInterceptRecyclerView) : RecyclerView.OnItemTouchListener {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // Orientation comes from the view's XML attributes, read again on every event, and null
        // properties never intercept. Returning true sends the gesture to the empty onTouchEvent,
        // so the list doesn't act on it.
        val properties = RecyclerView.LayoutManager.getProperties(
            recyclerView.ctx,
            recyclerView.attrs,
            recyclerView.defStyleAttr,
            0
        )
        if (properties != null &&
            properties.orientation == RecyclerView.HORIZONTAL &&
            rv.findChildViewUnder(e.x, e.y) == null &&
            e.action == MotionEvent.ACTION_DOWN) {
            // allow parent to handle
            rv.parent.requestDisallowInterceptTouchEvent(false)
            return true
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
}
