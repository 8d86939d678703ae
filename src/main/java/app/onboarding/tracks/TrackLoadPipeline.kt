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
    // Only success is told apart; the error code, message and throwable are never passed on.
    ApiClient.instance.safeApiCall {
        SubmitTracksContinuation(tracks, viewModel)
    }.onSuccess {
        SetLoadingContinuation(viewModel)
    }.onError { errorCode, errorMessage ->
        ErrorStateContinuation(viewModel)
    }.onFailure { error ->
        NetworkFailureHandler(viewModel)
    }
}
