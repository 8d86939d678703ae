/*
 * Turns a default-tracks reply into the view model's Loaded state. It copies the selection cap
 * into maximumSelectionAllowed, rebuilds each track as an unselected, idle TrackUiModel, and
 * publishes the title, subtitle, cta and description with selected = false.
 * LoadDefaultTracksLambda calls it on success.
 */
package app.onboarding.tracks

import com.elsator.android.onboarding.defaulttrack.GetDefaultTracksResponse
import track.TrackUiModel
import com.elsator.android.onboarding.defaulttrack.ui.TrackUiState

internal fun ApplyTracksResponse(response: GetDefaultTracksResponse, viewModel: DefaultTrackViewModel) {
    // This replaces the default cap of 3 that onTrackSelected checks.
    viewModel.maximumSelectionAllowed = response.maximumAllowedSelections

    // Every track starts unselected in IdleState, whatever the server sent; an empty list still
    // yields Loaded.
    val tracks =
        arrayListOf<TrackUiModel>().apply {
            response.tracks.forEach { trackUiData ->
                add(
                    TrackUiModel(
                        id = trackUiData.id,
                        title = trackUiData.title,
                        image = trackUiData.imageUrl,
                        isSelected = false,
                        uiState = TrackUiState.IdleState
                    )
                )
            }
        }

    // The cap is set before this emission, so any tap that follows the Loaded state is checked
    // against the server's limit.
    viewModel._uiState.value =
        TrackOnboardingState.Loaded(
            title = response.title,
            subTitle = response.subTitle,
            tracks = tracks,
            selected = false,
            cta = response.cta,
            description = response.description
        )
}
