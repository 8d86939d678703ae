/*
 * Signals a view by emitting true on the view model's events.
 */
package app.player2

class ViewedFlagEmitter(
    private val viewModel: ContentViewModel
) {
    suspend fun emitViewedFlag() {
        viewModel.events.emit(true)
    }
}
