package app.home.series

import com.elsator.android.utils.WrapContentLinearLayoutManager

/** Pagination scroll listener for the history list. */
class HistoryScrollListener(
    layoutManager: WrapContentLinearLayoutManager,
    val fragment: HistoryFragment,
) : PaginationScrollListener() {
    init {
        this.layoutManager = layoutManager
    }
}
