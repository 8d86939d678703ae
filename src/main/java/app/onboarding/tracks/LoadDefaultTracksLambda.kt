/*
 * Sets Loading, then runs the fetch inside safeApiCall. The result goes to ApplyTracksResponse on
 * success, to ShowErrorState for server-reported errors, or to HandleTracksError for thrown
 * failures.
 */
package app.onboarding.tracks

import auth.ApiClient
import auth.onError
import auth.onFailure
import auth.onSuccess

internal suspend fun LoadDefaultTracksLambda(viewModel: DefaultTrackViewModel) {
    // Because Loading is set first, a network failure during this load records Loading as
    // NoNetwork's prevState.
    viewModel._uiState.value = TrackOnboardingState.Loading
    ApiClient.safeApiCall {
        FetchDefaultTracksLambda(viewModel)
    }.onSuccess { response ->
        ApplyTracksResponse(response, viewModel)
    }.onError { errorCode, errorMessage ->
        ShowErrorState(errorCode, errorMessage, viewModel)
    }.onFailure { error ->
        HandleTracksError(error, viewModel)
    }
}
