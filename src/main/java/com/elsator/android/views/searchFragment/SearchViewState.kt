package com.elsator.android.views.searchFragment

import androidx.annotation.StringRes
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.HomeDataItem

sealed class SearchViewState {
    /**
     * subtitle is a string resource id, while title is already plain text.
     */
    data class Empty(val title: String, @StringRes val subtitle: Int): SearchViewState()
    data class ExploreResult(val items: List<HomeDataItem>, val hasMore: Boolean): SearchViewState()
    /**
     * SearchResult and NoNetwork each hold an earlier state, so states can nest.
     */
    data class SearchResult(val items: List<HomeDataItem>, val hasMore: Boolean, val prevState: SearchViewState): SearchViewState()
    data class SendNotificationResult(val response: BasicResponse): SearchViewState()
    object Loading: SearchViewState()
    /**
     * Not a data class: the view state is a StateFlow, which drops a value equal to the one it
     * holds, so a second query failing alike would leave the screen without its error state.
     */
    class Error(val code: Int, val message: String): SearchViewState()
    data class NoNetwork(val prevState: SearchViewState): SearchViewState()
}
