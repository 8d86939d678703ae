/*
 * Sends the ids of the given tracks, in list order, to the onboarding-track endpoint and returns
 * the server's response unchanged.
 */
package app.onboarding.tracks

import com.elsator.android.data.model.BasicResponse
import com.elsator.android.onboarding.defaulttrack.SelectOnboardingTrackBody
import track.TrackUiModel

suspend infix fun ArrayList<TrackUiModel>.submitTracks(viewModel: DefaultTrackViewModel): BasicResponse {
    return viewModel.repository.mApiService.submitOnboardingTrack(
        SelectOnboardingTrackBody(map { track -> track.id })
    )
}
