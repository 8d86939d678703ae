/*
 * Turns a mixed-items response into list state. An empty response gives EmptyState. Otherwise each
 * titled group becomes a header followed by its categories, published together as one Success.
 */
package app.paywall.trial

import com.elsator.android.views.categoryListFragment.data.models.CategoryListItem
import com.elsator.android.views.categoryListFragment.data.models.MixedItemResponse

suspend fun CategoriesViewModel.mapMixedItems(data: MixedItemResponse) {
    mutableState.run {
        if (data.mixedItems.isEmpty()) {
            value = CategoryListState.EmptyState
        } else {
            val items = arrayListOf<CategoryListItem>()
            data.mixedItems.forEach { header ->
                if (header.title != null) {
                    items.add(
                        CategoryListItem.Header(
                            header.title!!,
                            header.categoryList?.getOrNull(0)?.tileIcon?.startColor
                                ?: "#FFFFFF"
                        )
                    )
                } else {
                    // A group without a title is skipped entirely, including its categories.
                    return@forEach
                }
                header.categoryList?.forEach { category ->
                    items.add(
                        CategoryListItem.Item(category)
                    )
                }
            }
            // Published even if every group was skipped, which gives Success with an empty list.
            value = CategoryListState.Success(items)
        }
    }
}
