package home

import com.elsator.android.data.model.HomeDataItem

/**
 * A section's title with untyped category entries, so readers must check element types. Also
 * carries the source item.
 */
data class CategoryChipsHomeUiModel(
    val title: String,
    val categories: List<Any>,
    val homeDataItem: HomeDataItem
)
