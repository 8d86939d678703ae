/*
 * Fetches the previously_watched page at viewModel.nextPage and returns the raw response without
 * changing any state.
 */
package app.home.series

internal class LoadPreviouslyWatchedLambda(
    private val viewModel: WatchHistoryViewModel
) {
    suspend operator fun invoke() = viewModel.pager.fetchPage(
        pageNo = viewModel.nextPage,
        type = "previously_watched"
    )
}
