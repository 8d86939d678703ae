package app.home.series

import com.elsator.android.utils.WrapContentLinearLayoutManager

/** Pagination scroll listener for the history list. */
class HistoryScrollListener(
    layoutManager: WrapContentLinearLayoutManager,
    private val fragment: HistoryFragment,
) : PaginationScrollListener(layoutManager)
