package category.list

import com.elsator.android.views.categoryListFragment.data.models.CategoryListItem

/**
 * The screen that lists categories (CategoryListFragment): CategoryListAdapter reports the tapped
 * category to it.
 */
interface CategoriesViewContract {
    fun onCategoryClicked(item: CategoryListItem.Item)
}
