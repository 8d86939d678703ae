/*
 * Pairs a history row's kind with its data, which is null for progress rows.
 */
package app.home.series

import com.elsator.android.data.model.HomeDataItem

data class HistoryItem(
    val type: HistoryItemType,
    val homeDataItem: HomeDataItem?
)
