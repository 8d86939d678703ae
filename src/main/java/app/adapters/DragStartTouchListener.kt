/*
 * Starts a drag of the given row as soon as a finger touches the view, through the fragment's
 * ItemTouchHelper when one is set.
 */
package app.adapters

import android.view.MotionEvent
import android.view.View
import com.elsator.android.views.commonAdapter.PagedAdapter
import com.elsator.android.views.commonAdapter.SelfVideoAdapter

class DragStartTouchListener(
    private val adapter: SelfVideoAdapter,
    private val viewHolder: PagedAdapter.BindingViewHolder
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            adapter.listener.fragment.itemTouchHelper?.startDrag(viewHolder)
        }
        // Not consuming the event lets the view handle the rest of the touch as usual.
        return false
    }
}
