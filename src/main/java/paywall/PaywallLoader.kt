package paywall

import auth.ApiClient
import auth.FlowUtils

/**
 * Loads trial/premium plan data using FlowUtils for clean collector pattern.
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
                TrialPlanFetcher(viewModel, planId),
            )

        // Each collector returns the result that is handed to the next one
        val afterSuccess = FlowUtils.collectSuccess(response, TrialPlanCollector(viewModel))
        val afterApiError = FlowUtils.collectApiError(afterSuccess, ApiErrorCollector(viewModel))
        FlowUtils.collectThrowable(afterApiError, ThrowableCollector(viewModel))
    }
}
