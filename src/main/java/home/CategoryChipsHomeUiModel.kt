package home

import com.elsator.android.data.model.Category
import com.elsator.android.data.model.HomeDataItem

/**
 * A section's title with its categories (the source item's), and the source item.
 */
data class CategoryChipsHomeUiModel(
    val title: String,
    val categories: List<Category>,
    val homeDataItem: HomeDataItem
)
