/*
 * Subscribes to the player view model's event flow in the given scope and, on DisableAllActions,
 * locks, pauses and shows loading over the player fragment. Nothing is collected when the view
 * model or its flow is null. Each call to collect launches a separate collector that lives as long
 * as the scope.
 */
package app.player2

import android.view.View
import androidx.core.view.isVisible
import app.chat4.ViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class NextFlowCollector(
    private val scope: CoroutineScope,
    private val fragment: PlayerFragment
) {
    fun collect()
    {
        fragment.viewModel?.eventsFlow?.onEach {
            when (it) {
                PlayerUiEvents.DisableAllActions -> {
                    // Events that arrive while the fragment is detached are skipped, which also
                    // keeps requireContext below from throwing.
                    if (!fragment.isAdded) return@onEach

                    // Hide replay
                    fragment.binding.includedLayoutOne.root.visibility = View.GONE

                    // Hide secondary control also if needed
                    if (fragment.binding.includedLayoutTwo.root.isVisible) {
                        fragment.binding.includedLayoutTwo.root.visibility = View.GONE
                    }

                    // Lock UI again
                    fragment.isPlayerLocked = true
                    fragment.lockScreenUi()

                    // Pause the player
                    fragment.binding.playerView.pause()

                    // Show loader
                    fragment.handler?.removeCallbacksAndMessages(null)
                    ViewUtils.showLoadingProgress(fragment.requireContext())
                }
            }
        }?.launchIn(scope)
    }
}
