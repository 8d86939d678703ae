/*
 * Requests the next page of similar series when the list has been scrolled to its end. On each
 * scroll change it measures how far the last child's bottom lies below the visible area. At or
 * past the end, it fetches adapter.nextPage (or 1) through the view model. It fetches only if the
 * adapter reports more pages and fragment.isPaginating is false, and it sets that flag before
 * fetching. Any exception is swallowed.
 */
package app.player2

import android.view.ViewTreeObserver

class ScrollPaginationListener(
    val fragment: PlayerFragment
) : ViewTreeObserver.OnScrollChangedListener {

    override fun onScrollChanged() {
        try {
            val adapter = fragment.similarAdapter
            // No work while the adapter is missing or empty; a null adapter or list counts as zero
            // items.
            if ((adapter?.items?.size ?: 0) <= 0) return

            val recyclerView = fragment.binding.recyclerView
            val childCount = recyclerView.childCount
            // With no children, getChildAt returns null and reading bottom throws; the catch below
            // absorbs that.
            val lastChildBottom = recyclerView.getChildAt(childCount - 1).bottom
            val containerHeight = recyclerView.height
            val scrollOffset = recyclerView.scrollY

            // Distance from the last child's bottom to the viewport's bottom edge. For example,
            // bottom 2400 with height 1000 and scrollY 1400 gives 0, which triggers a fetch;
            // scrollY 1300 gives 100, which does not.
            val remaining = lastChildBottom - (containerHeight + scrollOffset)
            if (remaining <= 0) {
                val paginationAdapter = fragment.similarAdapter
                if (paginationAdapter?.hasMore == true && !fragment.isPaginating) {
                    // Set before the request, so scroll callbacks during loading send no duplicate
                    // fetch. Nothing in this listener clears it.
                    fragment.isPaginating = true
                    val series = fragment.series
                    // Both branches request the same page, slug, type "show_series" and page key.
                    // Only the "all" source screen also forwards the source section.
                    if (fragment.sourceScreen == "all") {
                        val viewModel = fragment.viewModel
                        if (viewModel != null) {
                            viewModel.fetchPage(
                                fragment.similarAdapter?.nextPage ?: 1,
                                series?.slug,
                                "show_series",
                                fragment.sourceSection,
                                null,
                                fragment.pageKey
                            )
                        }
                    } else {
                        val viewModel = fragment.viewModel
                        if (viewModel != null) {
                            viewModel.fetchPage(
                                fragment.similarAdapter?.nextPage ?: 1,
                                series?.slug,
                                "show_series",
                                null,
                                null,
                                fragment.pageKey
                            )
                        }
                    }
                }
            }
        } catch (exception: Exception) {
        }
    }
}
