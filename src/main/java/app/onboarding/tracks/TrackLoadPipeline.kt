package app.onboarding.tracks

import auth.ApiClient
import auth.onError
import auth.onFailure
import auth.onSuccess
import track.TrackUiModel

internal suspend fun TrackLoadPipeline(
    tracks: ArrayList<TrackUiModel>,
    viewModel: DefaultTrackViewModel
) {
    // A server error shows its code and message; a thrown failure goes to handleNetworkFailure.
    ApiClient.safeApiCall {
        tracks submitTracks viewModel
    }.onSuccess {
        it dismissOnSubmit viewModel
    }.onError { errorCode, errorMessage ->
        errorState(errorCode, errorMessage, viewModel)
    }.onFailure { error ->
        handleNetworkFailure(error, viewModel)
    }
}
