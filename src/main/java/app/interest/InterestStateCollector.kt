/*
 * Turns each state the view model emits into changes on the fragment's views, through the
 * fragment's binding and helpers. Because every branch dereferences the binding, it must only be
 * collected while the fragment's view exists.
 */
package app.interest

import android.view.View
import com.elsator.android.views.mainActivity.MainActivity
import kotlinx.coroutines.flow.FlowCollector

class InterestStateCollector(
    private val fragment: InterestSelectionFragment
) : FlowCollector<InterestState> {

    override suspend fun emit(state: InterestState) {
        // The when covers every subclass of the sealed InterestState, so adding a state requires a
        // new branch here.
        when (state) {
            is InterestState.Loading -> {
                fragment.setProgressVisible(true)
                fragment.binding!!.errorText.visibility = View.GONE
            }

            is InterestState.CategoriesLoaded -> {
                fragment.setProgressVisible(false)
                fragment.binding!!.errorText.visibility = View.GONE
                fragment.categoryAdapter.submitList(state.categories)
                fragment.renderHeader(state)
                fragment.updateSubmitState(state)
            }

            is InterestState.Submitting -> {
                fragment.setProgressVisible(true)
                // The button stays disabled while submitting; only the Error branch turns it back
                // on.
                fragment.binding!!.submitButton.isEnabled = false
            }

            is InterestState.Success -> {
                fragment.setProgressVisible(false)
                fragment.trackSelectionEvent(
                    "success",
                    selectedCategories = fragment.viewModel.selectedCategories.toList()
                )
                // Finishing the host activity after starting MainActivity means Back does not
                // return to this screen.
                MainActivity.startActivity(fragment.requireActivity())
                fragment.requireActivity().finish()
            }

            is InterestState.Error -> {
                fragment.setProgressVisible(false)
                fragment.binding!!.errorText.text = state.message
                fragment.binding!!.errorText.visibility = View.VISIBLE
                // Re-enabled whatever the selection count, unlike updateSubmitState, so the user
                // can retry.
                fragment.binding!!.submitButton.isEnabled = true
                fragment.trackSelectionEvent(
                    "failed",
                    errorMessage = state.message
                )
            }
        }
    }
}
