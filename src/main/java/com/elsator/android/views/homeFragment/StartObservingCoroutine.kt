/*
 * While the fragment is resumed, collects the view model's tab type to tint the app bar and its
 * events to react to empty results. repeatOnLifecycle cancels both collectors when the fragment
 * drops below RESUMED and restarts them when it resumes again.
 */
package com.elsator.android.views.homeFragment

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.elsator.android.R
import events2.Event
import events2.EventBus
import app.model4.AppEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.chat4.ViewUtils

private suspend fun HomeFragment2.startObserving() = repeatOnLifecycle(Lifecycle.State.RESUMED) {

    // Tab types not matched below, including TIMEPASS, leave the app bar color as it was.
    viewModel?.tabType?.onEach { tabType ->
        // Update UI based on tab type
        when(tabType) {
            "QUIZ" -> {
                binding.appBar.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.quizModeBackground)
                )
            }
            "NILO" -> {
                binding.appBar.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.niloModeBackground)
                )
            }
            "TIMEPASS" -> {
                // Timepass uses default background - no special color
            }
        }
    }?.launchIn(this)

    // If viewModel is null, neither flow is collected.
    viewModel?.events?.onEach { event ->
        when (event) {
            HomeEvent.Empty -> {
                ViewUtils.hide(binding.progressBar);
                EventBus.post(Event(AppEvent.LANGUAGE_CHANGED))
            }
        }
    }?.launchIn(this)
}
