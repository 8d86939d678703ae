/*
 * Turns a TrackOnboardingState into Epoxy models. A Loaded state adds one track model per track
 * and sends each click's Int to clickListener. No-network and server-error states each add a
 * single error model, and Loading adds nothing.
 */
package com.elsator.android.onboarding.defaulttrack.ui

import com.airbnb.epoxy.TypedEpoxyController
import app.errorviews.NetworkErrorModel
import app.errorviews.ServerErrorModel
import track.TrackEpoxyModel
import app.onboarding.tracks.TrackOnboardingState

class DefaultTracksAdapter(
    private val clickListener: (Int) -> Unit
) : TypedEpoxyController<TrackOnboardingState>() {

    override fun buildModels(data: TrackOnboardingState) {
        when (data) {
            is TrackOnboardingState.Loaded -> {
                data.tracks.forEach { track ->
                    add(
                        TrackEpoxyModel(track) { track ->
                            clickListener(track)
                        }
                    )
                }
            }

            is TrackOnboardingState.NoNetwork -> {
                // The id comes from the state's hash code, so equal states give the same model id
                // across rebuilds.
                add(NetworkErrorModel(id = data.hashCode().toLong()))
            }

            is TrackOnboardingState.Error -> {
                add(ServerErrorModel(id = data.hashCode().toLong()))
            }

            is TrackOnboardingState.Loading -> {}
        }
    }
}
