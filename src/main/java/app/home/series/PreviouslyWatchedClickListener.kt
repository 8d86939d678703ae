package app.home.series

import com.elsator.android.data.model.Series
import com.elsator.android.views.commonAdapter.PagedAdapter
import com.elsator.android.views.commonAdapter.ProgrammedSeriesAdapter

/**
 * Relays grid clicks with the item's index and the section's current outer position; non-Series
 * items are ignored.
 */
class PreviouslyWatchedClickListener(
    val adapter: HomeSectionAdapter,
    val holder: PagedAdapter.BindingViewHolder
) : ProgrammedSeriesAdapter.SeriesActionListener {
    override fun onItemAction(position: Int, item: Any) {
        if(item is Series) {
            adapter.listener.onSeriesClick(item, position, holder.absoluteAdapterPosition)
        }
    }
}
