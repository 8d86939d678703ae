/*
 * Starts loading the default tracks on the IO dispatcher, within the view model's scope.
 */
package app.onboarding.tracks

import androidx.lifecycle.viewModelScope
import app.shows.AppDispatchers
import kotlinx.coroutines.launch

internal class OnboardingInitLambda(private val fragment: DefaultTrackOnboardingFragment) {

    fun run() {
        fragment.viewModel.apply { viewModelScope.launch(AppDispatchers.io) { loadDefaultTracks() } }
    }
}
