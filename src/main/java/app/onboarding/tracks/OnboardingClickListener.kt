/*
 * Handles clicks on the track onboarding screen. The listener's position picks one of two actions.
 * Each click logs an "onboarding" event with the selected track ids serialised to JSON by Gson.
 */
package app.onboarding.tracks

import android.view.View
import analytics4.AnalyticsLogger
import androidx.lifecycle.viewModelScope
import app.shows.AppDispatchers
import auth.ApiClient
import com.elsator.android.views.mainActivity.MainActivity
import kotlinx.coroutines.launch

class OnboardingClickListener(
    val fragment: DefaultTrackOnboardingFragment,
    val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (position) {
            // Position 0 is the CTA. It submits only when the UI state is Loaded, so clicks during
            // loading or other states are logged but do nothing else.
            0 -> {
                AnalyticsLogger.createEvent("onboarding").putParam("status", "cta_clicked").putParam("selected_ids", ApiClient.getGson().toJson(fragment.viewModel.getSelectedTrackIds())).send()
                val viewModel = fragment.viewModel
                val state = viewModel.uiState.value
                (state as? TrackOnboardingState.Loaded)?.let {
                    viewModel.submitContinue(it)
                }
            }
            else -> {
                AnalyticsLogger.createEvent("onboarding").putParam("status", "close_clicked").putParam("selected_ids", ApiClient.getGson().toJson(fragment.viewModel.getSelectedTrackIds())).send()
                MainActivity.restart(fragment.requireActivity())
                fragment.requireActivity().finish()
            }
        }
    }
}
