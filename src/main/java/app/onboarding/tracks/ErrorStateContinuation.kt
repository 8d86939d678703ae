/*
 * Puts the view model's UI state into Error with the given code and message.
 */
package app.onboarding.tracks

suspend fun errorState(errorCode: Int, errorMsg: String?, viewModel: DefaultTrackViewModel) {
    viewModel._uiState.value = TrackOnboardingState.Error(errorCode, errorMsg)
}
