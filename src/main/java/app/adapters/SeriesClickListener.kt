/*
 * Reports taps on a Top10SeriesAdapter row to the adapter's listener with the row index and its
 * Series. All three kind branches run the same steps.
 */
package app.adapters

import android.view.View
import com.elsator.android.data.model.Series
import com.elsator.android.views.commonAdapter.PagedAdapter
import com.elsator.android.views.commonAdapter.Top10SeriesAdapter

class SeriesClickListener(
    val holder: PagedAdapter.BindingViewHolder,
    val adapter: Top10SeriesAdapter,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val idx =  holder.absoluteAdapterPosition
                // absoluteAdapterPosition is RecyclerView.NO_POSITION (-1) when the holder has no
                // current position, so such a tap is ignored.
                if (idx < 0) return
                // The element at that index must be a Series, or the cast throws
                // ClassCastException.
                val series = adapter.items[idx] as Series
                adapter.listener.onItemAction(idx, series)
            }

            1 -> {
                val idx =  holder.absoluteAdapterPosition
                if (idx < 0) return
                val series = adapter.items[idx] as Series
                adapter.listener.onItemAction(idx, series)
            }

            else -> {
                val idx =  holder.absoluteAdapterPosition
                if (idx < 0) return
                val series = adapter.items[idx] as Series
                adapter.listener.onItemAction(idx, series)
            }

        }
    }
}
