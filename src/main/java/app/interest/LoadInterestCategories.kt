package app.interest

import android.util.Log
import auth.ApiClient
import auth.onApiError
import auth.onNetworkError
import auth.onSuccess

/**
 * Use case for loading interest categories.
 *
 * Fetches available interest categories from the API and updates the ViewModel's
 * state with the results. Handles success, API error, and network error scenarios.
 *
 * @property viewModel The ViewModel that will receive the loaded data.
 */
class LoadInterestCategories(private val viewModel: InterestSelectionViewModel) {

    /**
     * Fetches categories from the API and updates the ViewModel's state.
     *
     * Requests the available interest categories, then processes
     * the response to populate the ViewModel's state with:
     * - Available categories
     * - Maximum allowed selections
     * - UI text (title, subtitle, CTA)
     *
     * On success, emits [InterestState.CategoriesLoaded]. On failure, emits
     * [InterestState.Error] with an appropriate message.
     */
    suspend operator fun invoke() {
        val result = ApiClient.safeApiCall { fetchCategories(viewModel) }

        result.onSuccess { response ->
            viewModel.categories = response.categories ?: emptyList()
            // Set before the subtitle fallback below, which reads it: a limit of 3 gives "Pick up
            // to 3 categories".
            viewModel.maximumSelections = response.maximumAllowedSelections
            val title = response.title ?: "Tell us about your Interest?"
            val subtitle = response.subtitle ?: "Pick up to ${viewModel.maximumSelections} categories"
            val ctaText = response.ctaText ?: "Submit"
            // The current selection is passed as it stands; nothing here clears it on reload.
            val successState = InterestState.CategoriesLoaded(
                categories = viewModel.categories,
                selectedCategories = viewModel.selectedCategories,
                title = title,
                subtitle = subtitle,
                ctaText = ctaText,
                maximumAllowedSelections = viewModel.maximumSelections
            )
            viewModel.mutableState.value = successState
            Log.d("InterestSelectionViewModel", "Success state set: $successState")
        }.onApiError { code, message ->
            Log.e("InterestSelectionViewModel", "API Error: $code - $message")
            // The code is only logged; the error state carries just the message.
            viewModel.mutableState.value = InterestState.Error("API Error: $message")
        }.onNetworkError { throwable ->
            Log.e("InterestSelectionViewModel", "Network error: ${throwable.message}")
            viewModel.mutableState.value = InterestState.Error("Network error: ${throwable.message}")
        }
    }
}
