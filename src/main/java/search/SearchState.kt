/*
 * Models every state the search screen can be in as a sealed hierarchy that SearchStateRenderer
 * dispatches on. NoNetwork and SearchResult keep the state they replaced in prevState. The two
 * result states carry hasMore, which drives paging. Empty and Loading carry a hint resource plus
 * an optional format argument.
 */
package search

import com.elsator.android.R
import com.elsator.android.data.model.HomeDataItem

sealed class SearchState {
    data class Empty(
        val title: String = "",
        val subtitle: Int = R.string.no_items_to_load1,
        val searchHint: Int,
        val searchHintArgument: String?
    ) : SearchState()

    data class NoNetwork(val prevState: SearchState) : SearchState()
    data class Error(val code: Int, val message: String) : SearchState()
    data class ExploreResult(
        val items: List<HomeDataItem>,
        val hasMore: Boolean,
        val isFromMic: Boolean
    ) : SearchState()

    data class SearchResult(
        val items: List<HomeDataItem>,
        val filters: List<SearchFilter>,
        val onFiltersUpdated: Boolean,
        val hasMore: Boolean,
        val prevState: SearchState,
    ) : SearchState()

    data class Loading(val searchHint: Int, val searchHintArgument: String?) : SearchState()
}
