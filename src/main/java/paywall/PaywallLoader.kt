package paywall

import auth.ApiClient
import auth.onError
import auth.onException
import auth.onSuccess

/**
 * Loads trial/premium plan data and hands the result to the collectors in turn.
 */
internal class PaywallLoader(
    private val viewModel: PaywallViewModel,
    private val planId: String,
) {
    /**
     * Returns nothing: the outcome reaches the screen only through the collectors writing
     * viewModel.mutableUiState.
     */
    suspend fun load() {
        val response =
            ApiClient.safeApiCall(
                { fetchTrialPlan(viewModel, planId) },
            )

        // Each collector returns the result that is handed to the next one
        val afterSuccess = response.onSuccess(TrialPlanCollector(viewModel))
        val afterApiError = afterSuccess.onError(ApiErrorCollector(viewModel))
        afterApiError.onException(ThrowableCollector(viewModel))
    }
}
