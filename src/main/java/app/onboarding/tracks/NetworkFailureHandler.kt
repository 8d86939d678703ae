/*
 * Maps a failed request to a screen state and prints the stack trace in both cases.
 */
package app.onboarding.tracks

import app.serverconfig.ErrorCode
import com.elsator.android.network.NoNetworkException

suspend fun handleNetworkFailure(error: Throwable, viewModel: DefaultTrackViewModel) {
    when (error) {
        is NoNetworkException -> {
            error.printStackTrace()
            // The current state is read before the assignment, so NoNetwork wraps whatever was
            // shown before.
            viewModel._uiState.value = TrackOnboardingState.NoNetwork(
                prevState = viewModel._uiState.value
            )
        }
        else -> {
            error.printStackTrace()

            errorState(
                errorCode = ErrorCode.UNEXPECTED_RESPONSE.code,
                errorMsg = ErrorCode.UNEXPECTED_RESPONSE.message,
                viewModel
            )
        }
    }
}
