/*
 * Wraps a single HomeDataItem for showing as a search result.
 */
package search

import com.elsator.android.data.model.HomeDataItem

data class ShowSearchResultUiModel(
    val homeDataItem: HomeDataItem
)
