package app.home.sections

import app.adapters.HomeItemCallback
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series
import com.elsator.android.views.commonAdapter.PagedAdapter

/**
 * Passes clicks on series items to the given click handler together with their position.
 */
class SeriesClickListener(
    private val clickHandler: HomeItemCallback,
    private val holder: ExclusiveSeriesViewHolder,
    private val item: HomeDataItem
) :
    PagedAdapter.PagingCallback {
    override fun onItemAction(position: Int, data: Any) {
        // Clicks whose data is not a Series are dropped, so the handler only ever receives a
        // Series and its position.
        if (data is Series) {
            clickHandler.invoke(data, position)
        }
    }
}
