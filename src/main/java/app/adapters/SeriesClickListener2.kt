/*
 * Forwards a click on a series row to the owning adapter's listener, passing the row's position
 * and its Series item; every mode takes the same path.
 */
package app.adapters

import android.view.View
import com.elsator.android.data.model.Series
import com.elsator.android.views.commonAdapter.PagedAdapter
import com.elsator.android.views.commonAdapter.SeriesAdapter4

class SeriesClickListener2(
    val holder: PagedAdapter.BindingViewHolder,
    val adapter: SeriesAdapter4,
    val mode: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val pos2 = holder.absoluteAdapterPosition
                // A negative position means the holder is no longer tied to an adapter row, so the
                // click is dropped.
                if (pos2 < 0) return
                val serie2 = adapter.items[pos2] as Series
                adapter.listener.onItemAction(pos2, serie2)
            }
            else -> {
                val pos = holder.absoluteAdapterPosition
                if (pos < 0) return
                val serie = adapter.items[pos] as Series
                adapter.listener.onItemAction(pos, serie)
            }
        }
    }
}
