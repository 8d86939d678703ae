/*
 * Replaces the paywall UI state with an Error that carries the API message and ignores the error
 * code.
 */
package paywall

/**
 * Collects API error responses.
 */
internal class ApiErrorCollector(
    private val viewModel: PaywallViewModel,
) : suspend (Int, String) -> Unit {
    override suspend fun invoke(errorCode: Int, errorMessage: String) {
        viewModel.mutableUiState.value =
            TrialPlanState.Error("API Error: $errorMessage")
    }
}
