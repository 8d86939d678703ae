/*
 * Maps a thrown failure to screen state. A missing network becomes NoNetwork, which keeps the
 * state shown before in prevState. Any other failure becomes a generic unexpected-response Error.
 */
package app.onboarding.tracks

import app.serverconfig.ErrorCode
import com.elsator.android.network.NoNetworkException

internal fun HandleTracksError(error: Throwable, viewModel: DefaultTrackViewModel) {
    if (error is NoNetworkException) {
        error.printStackTrace()
        viewModel._uiState.value = TrackOnboardingState.NoNetwork(
            prevState = viewModel._uiState.value
        )
    } else {
        error.printStackTrace()
        val errorCode = ErrorCode.UNEXPECTED_RESPONSE
        viewModel._uiState.value =
            TrackOnboardingState.Error(errorCode.code, errorCode.message)
    }
}
