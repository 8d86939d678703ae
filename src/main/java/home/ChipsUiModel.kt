/*
 * Pairs a HomeDataItem with a numeric id and a title.
 */
package home

import com.elsator.android.data.model.HomeDataItem

data class ChipsUiModel(
    val id: Long,
    val title: String,
    val homeDataItem: HomeDataItem,
)
