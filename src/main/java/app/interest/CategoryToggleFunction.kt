/*
 * Toggles one category in the view model's selected list, dropping the oldest pick once the
 * maximum is reached. It then rewrites each category's isSelected flag and republishes both lists,
 * but only while the state is CategoriesLoaded.
 */
package app.interest

import com.elsator.android.data.model.InterestCategory

class CategoryToggleFunction(
    val fragment: InterestSelectionFragment,
) : (InterestCategory) -> Unit {
    override fun invoke(category: InterestCategory) {
        val viewModel = fragment.viewModel
        val flow = viewModel.mutableState
        val selectedList = viewModel.selectedCategories
        val existingIndex = selectedList.indexOfFirst { it.id == category.id }
        
        if (existingIndex >= 0) {
            selectedList.removeAt(existingIndex)
        } else if (selectedList.size < viewModel.maximumSelections) {
            selectedList.add(category)
        } else if (selectedList.isNotEmpty()) {
            // At the limit the oldest pick goes first: with a maximum of 3 and [A, B, C], tapping
            // D leaves [B, C, D].
            selectedList.removeAt(0)
            selectedList.add(category)
        } else {
            selectedList.add(category)
        }
        
        viewModel.categories = viewModel.categories.map { item ->
            item.copy(isSelected = selectedList.any { it.id == item.id })
        }
        
        val currentState = flow.value
        if (currentState is InterestState.CategoriesLoaded) {
            flow.value = currentState.copy(
                categories = viewModel.categories,
                selectedCategories = selectedList
            )
        }
    }
}
