/*
 * Routes a tap on a category row in the mixed-items dialog. Rows whose itemType is "show" open a
 * show detail screen built from the row's id, slug, title and image. Every other row opens the
 * category items screen. Both paths send the same source screen and section, then the dialog
 * clears its disposables and dismisses itself.
 */
package app.category2

import app.category.CategoryItemsFragment2
import app.popularshows.ShowDetailFragment
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.Show
import com.elsator.android.views.categoryListFragment.CategoryMixedItemsDialogFragment
import com.elsator.android.views.commonAdapter.CategoryAdapter

class CategoryItemClickListener(
    private val fragment: CategoryMixedItemsDialogFragment
) : CategoryAdapter.CategoryClickListener {

    override fun onCategorySelected(position: Int, category: Category) {
        category?.let { selectedCategory ->
            when {
                // Only the exact string "show" takes this branch; any other value, including
                // another letter case, falls through to the else branch.
                selectedCategory.itemType == "show" -> {
                    val show = Show(
                        id = selectedCategory.id,
                        slug = selectedCategory.slug,
                        title = selectedCategory.title,
                        image = selectedCategory.image
                    )

                    // The referrer adds _CategoryViewAll to the dialog view model's referrer; when
                    // viewModel is null, string interpolation yields null_CategoryViewAll.
                    fragment.attachFragment(
                        ShowDetailFragment.newInstance(
                            show,
                            sourceScreen = "category_popup",
                            sourceSection = "category_${selectedCategory.slug}",
                            referrer = "${fragment.viewModel?.referrer}_CategoryViewAll"
                        ),
                        "h"
                    )
                }
                else -> {
                    // Handle other item types
                    fragment.attachFragment(
                        CategoryItemsFragment2.newInstance(
                            item = selectedCategory,
                            sourceScreen = "category_popup",
                            sourceSection = "category_${selectedCategory.slug}",
                            referrer = "${fragment.viewModel?.referrer}_CategoryViewAll"
                        ),
                        "j"
                    )
                }
            }
            // This runs after either branch has attached its screen, so subscriptions are dropped
            // and the dialog closes only after the next screen has been requested.
            fragment.disposables.clear()
            fragment.dismiss()
        }
    }
}
