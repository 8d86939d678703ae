/*
 * Category click listener that ignores every selection, for adapters needing a listener.
 */
package app.category2

import com.elsator.android.data.model.Category
import com.elsator.android.views.commonAdapter.CategoryAdapter

class NoOpCategoryClickListener : CategoryAdapter.CategoryClickListener {
    override fun onCategorySelected(position: Int, category: Category) {}
}
