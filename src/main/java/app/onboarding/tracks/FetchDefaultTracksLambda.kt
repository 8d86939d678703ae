/*
 * Calls getDefaultTracks on the repository's API service; LoadDefaultTracksLambda wraps this call
 * in safeApiCall.
 */
package app.onboarding.tracks

internal suspend fun FetchDefaultTracksLambda(viewModel: DefaultTrackViewModel) =
    viewModel.repository.mApiService.getDefaultTracks()
