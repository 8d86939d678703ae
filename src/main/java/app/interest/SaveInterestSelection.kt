package app.interest

import android.util.Log
import app.preferences.SharedPrefsHelper
import auth.ApiClient
import auth.onApiError
import auth.onNetworkError
import auth.onSuccess
import com.elsator.android.data.model.InterestSelectionRequest
import kotlinx.coroutines.flow.first

/**
 * Use case for saving the user's selected interest categories.
 *
 * Submits the selected category IDs to the API to save the user's interest
 * preferences. Updates the ViewModel's state based on the response.
 *
 * @property viewModel The ViewModel that owns the state to update.
 * @property categoryIds List of selected category IDs to save.
 */
class SaveInterestSelection(
    private val viewModel: InterestSelectionViewModel,
    private val categoryIds: ArrayList<Int>
) {

    /**
     * Saves the selected categories to the API.
     *
     * Submits the user's interest preferences. On success,
     * saves the first selected category to SharedPreferences and emits
     * [InterestState.Success]. On failure, emits [InterestState.Error].
     */
    suspend operator fun invoke() {
        val result = ApiClient.safeApiCall {
            val flow = viewModel.interestSelectionUseCase.repository.selectInterests(InterestSelectionRequest(categoryIds))
            // Only the first emission is used. A null body throws instead of yielding null, so
            // onSuccess never gets a missing response.
            flow.first().body() ?: throw Exception("Empty response body")
        }

        result.onSuccess { response ->
            if (response.status == "success") {
                // Reads the ViewModel's selection rather than categoryIds, so what is stored
                // follows that list's order.
                val selectedCategoriesList = viewModel.selectedCategories
                // With nothing selected, no preference is written but Success is still emitted.
                if (selectedCategoriesList.isNotEmpty()) {
                    val firstCategory = selectedCategoriesList.first()
                    // Only the first selected category is stored, as three separate string keys.
                    SharedPrefsHelper.putStringValue("selected_interest_category_id", firstCategory.id.toString())
                    SharedPrefsHelper.putStringValue("selected_interest_category_slug", firstCategory.slug)
                    SharedPrefsHelper.putStringValue("selected_interest_category_title", firstCategory.title)
                    if (selectedCategoriesList.size > 1) {
                        val remainingIds = selectedCategoriesList.drop(1).map { it.id.toString() }.joinToString(",")
                        val remainingSlugs = selectedCategoriesList.drop(1).map { it.slug }.joinToString(",")
                        val remainingTitles = selectedCategoriesList.drop(1).map { it.title }.joinToString(",")
                    }
                }
                viewModel.mutableState.value = InterestState.Success
                Log.d("InterestSelectionViewModel", "Selection saved successfully")
            } else {
                viewModel.mutableState.value =
                    InterestState.Error("Failed to save selection: ${response.status}")
            }
        }.onApiError { code, message ->
            Log.e("InterestSelectionViewModel", "API Error: $code - $message")
            viewModel.mutableState.value = InterestState.Error("API Error: $message")
        }.onNetworkError { throwable ->
            Log.e("InterestSelectionViewModel", "Network error: ${throwable.message}")
            viewModel.mutableState.value = InterestState.Error("Network error: ${throwable.message}")
        }
    }
}
