/*
 * Shows a server-reported error code and message as the Error state.
 */
package app.onboarding.tracks

internal fun ShowErrorState(errorCode: Int, errorMessage: String, viewModel: DefaultTrackViewModel) {
    viewModel._uiState.value =
        TrackOnboardingState.Error(code = errorCode, message = errorMessage)
}
