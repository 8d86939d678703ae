package paywall

/**
 * Collects throwables and updates the UI state.
 */
internal class ThrowableCollector(
    private val viewModel: PaywallViewModel,
) : suspend (Throwable) -> Unit {
    override suspend fun invoke(throwable: Throwable) {
        // A throwable without a message yields "Error: null".
        viewModel.mutableUiState.value =
            TrialPlanState.Error("Error: ${throwable.message}")
    }
}
