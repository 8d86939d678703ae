/*
 * Submits the chosen interests. It tracks a submitted event, switches the state to Submitting and
 * runs SaveInterestSelection on the view model's dispatcher with the chosen ids; with nothing
 * chosen, a tap does nothing.
 */
package app.interest

import android.util.Log
import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SubmitClickListener(
    val fragment: InterestSelectionFragment,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (fragment.viewModel.selectedCategories.isNotEmpty()) {
            fragment.trackSelectionEvent("submitted", selectedCategories = fragment.viewModel.selectedCategories.toList())
            val viewModel = fragment.viewModel
            val currentState = viewModel.selectedCategories
            if (currentState.isNotEmpty()) {
                Log.d("InterestSelectionViewModel", "Saving interest selection")
                // The state becomes Submitting before the save is launched on the view model's dispatcher.
                viewModel.mutableState.value = InterestState.Submitting
                // The ids are copied out before launching, so the save works on a snapshot even if
                // the selection changes later.
                val categoryIds = currentState.map { it.id }
                viewModel.viewModelScope.launch(viewModel.dispatcher) {
                    SaveInterestSelection(viewModel, ArrayList(categoryIds))()
                }
            }
        }
    }
}
