/*
 * Forwards a category tap to the fragment's selection tracking, reporting it as category_selected
 * when eventType is 0 and as category_deselected for any other value.
 */
package app.interest

import com.elsator.android.data.model.InterestCategory

class CategoryEventFunction(
    val fragment: InterestSelectionFragment,
    val eventType: Int,
) : (InterestCategory, Int) -> Unit {
    override fun invoke(category: InterestCategory, selectedCount: Int) {
        when (eventType) {
            0 -> fragment.trackSelectionEvent("category_selected", category = category)
            else -> fragment.trackSelectionEvent("category_deselected", category = category)
        }
    }
}
