/*
 * Lets a coroutine resume loading by running ChatViewModel.loadData on the held view model.
 */
package app.chat4

// Continuation of ChatViewModel.loadData.
internal class ResumeContinuation(val viewModel: ChatViewModel) {
    suspend fun resume(): Any? {
        return ChatViewModel.loadData(viewModel)
    }
}
