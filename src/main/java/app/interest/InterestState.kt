/*
 * Lists every state the interest screen can be in as a closed set, so the collector's when has to
 * handle each one; only CategoriesLoaded and Error carry data.
 */
package app.interest

import com.elsator.android.data.model.InterestCategory

sealed class InterestState {
    object Loading : InterestState()
    data class CategoriesLoaded(
        val categories: List<InterestCategory>,
        val selectedCategories: List<InterestCategory>,
        val title: String,
        val subtitle: String,
        val ctaText: String,
        val maximumAllowedSelections: Int
    ) : InterestState()
    object Submitting : InterestState()
    object Success : InterestState()
    data class Error(val message: String) : InterestState()
}
