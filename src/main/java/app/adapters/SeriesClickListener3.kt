/*
 * Forwards clicks on a SeriesAdapter5 row to the adapter's listener. Type 0 calls onActionClicked.
 * Any other type looks up the Series at the holder's position and passes both to onItemAction.
 */
package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.data.model.Series
import com.elsator.android.views.commonAdapter.PagedAdapter
import com.elsator.android.views.commonAdapter.SeriesAdapter5

class SeriesClickListener3(
    val holder: PagedAdapter.BindingViewHolder,
    val binding: SeriesAdapter5,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                holder.absoluteAdapterPosition
                binding.listener.onActionClicked()
            }
            else -> {
                val position = holder.absoluteAdapterPosition
                // NO_POSITION means the row is no longer bound, so the click is dropped.
                if (position == RecyclerView.NO_POSITION) return
                // Throws ClassCastException if the item at that position is not a Series.
                val item = binding.items[position] as Series
                binding.listener.onItemAction(position, item)
            }
        }
    }
}
