package app.interest

import com.elsator.android.data.model.InterestCategoriesResponse
import kotlinx.coroutines.flow.first

/**
 * Fetches the interest categories and fails when the response has no body.
 */
internal suspend fun fetchCategories(viewModel: InterestSelectionViewModel): InterestCategoriesResponse {
    // Only the first emission of the flow is used, and a missing body becomes an exception.
    val response = viewModel.interestSelectionUseCase.repository.fetchInterests().first().body()
    if (response == null) throw Exception("Empty response body")
    return response
}
