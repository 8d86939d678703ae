/*
 * Lists the states of the track onboarding screen; the fragment renders only Loaded, and NoNetwork
 * holds the state it replaced.
 */
package app.onboarding.tracks

import track.TrackUiModel

sealed class TrackOnboardingState {

    object Loading: TrackOnboardingState()

    data class Error(val code: Int, val message: String?): TrackOnboardingState()

    data class NoNetwork(val prevState: TrackOnboardingState): TrackOnboardingState()

    data class Loaded(
        val tracks: List<TrackUiModel>,
        val title: String,
        val subTitle: String,
        val cta: String,
        val description: String,
        val selected: Boolean,
    ): TrackOnboardingState()
}
