package paywall

import com.elsator.android.data.model.TrialPremiumPlanResponse
import kotlinx.coroutines.flow.first

/**
 * Fetches the trial plan from the repository using the provided plan ID.
 *
 * @param viewModel The PaywallViewModel instance
 * @param planId The plan ID to fetch
 * @return TrialPremiumPlanResponse containing the trial plan data
 * @throws Exception if the API call fails or returns an error
 */
internal suspend fun fetchTrialPlan(viewModel: PaywallViewModel, planId: String): TrialPremiumPlanResponse {
    // Takes only the first emission of the repository flow, then stops collecting.
    val response = viewModel.getElsatorPlusPaywallUseCase.repository.fetchSource(planId).first()!!
    
    // A successful response with no body also throws, so callers never receive null.
    if (response.isSuccessful) {
        return response.body() ?: throw Exception("Empty response body")
    } else {
        throw Exception("API Error: ${response.code()} - ${response.message()}")
    }
}
