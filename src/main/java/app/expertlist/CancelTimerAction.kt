/*
 * Cancels the view model's timer, if any, and drops its reference.
 */
package app.expertlist

class CancelTimerAction(private val viewModel: ExpertListViewModel) {
    suspend operator fun invoke() {
        viewModel.timer?.cancel()
        viewModel.timer = null
    }
}
