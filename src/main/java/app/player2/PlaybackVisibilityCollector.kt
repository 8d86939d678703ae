/*
 * Flow collector that casts each emitted value to Boolean and passes it to the player view's
 * setPlaybackVisibility.
 */
package app.player2

import kotlinx.coroutines.flow.FlowCollector

class PlaybackVisibilityCollector<T>(
    private val fragment: PlayerFragment
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val isRefreshing = value as Boolean
        fragment.binding.playerView.setPlaybackVisibility(isRefreshing)
    }
}
