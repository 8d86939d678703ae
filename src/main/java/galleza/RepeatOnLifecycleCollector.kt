/*
 * Renders the dialog from the view model's chat state stream: each handled state toggles input,
 * may rebind the chat view and updates the adapter's messages, and Loading and Messages also post
 * a scroll to the last message so it runs after the current update.
 */
package galleza

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Collect [viewModel.state] while the fragment is RESUMED and render the UI for each [ChatState].
 * Uses repeatOnLifecycle so collection is active only while the fragment is resumed.
 */
suspend fun GalleZaDialog.collectChatStateWhileResumed() {
    repeatOnLifecycle(Lifecycle.State.RESUMED) {
        // launchIn(this) ties collection to the repeatOnLifecycle scope, so it is cancelled when
        // the dialog leaves RESUMED and started again on return.
        viewModel.state.onEach { state ->
            when (state) {
                is ChatState.NoNetwork -> Unit
                is ChatState.Offline -> {
                    binding.chatEt.isEnabled = false
                    binding.sendIv.isEnabled = false
                    binding.chatView.bindState(state.metaData.galleZaUiState)
                    adapter?.setData(state.messages)
                }
                is ChatState.Loading -> {
                    binding.chatEt.isEnabled = false
                    adapter?.setData(state.prevState.messages)
                    // Kind 0 makes the runnable read messages from prevState, the same list just
                    // given to the adapter.
                    binding.messagesRv.post(ScrollToLatestRunnable(this@collectChatStateWhileResumed, state, 0))
                }
                is ChatState.Error -> Unit
	            is ChatState.Messages -> {
	                binding.chatEt.isEnabled = true
	                binding.chatView.bindState(state.metaData.galleZaUiState)
	                adapter?.setData(state.messages)
	                binding.messagesRv.post(ScrollToLatestRunnable(this@collectChatStateWhileResumed, state, 1))
	            }
	            is ChatState.Idle -> Unit
	        }
	    }.launchIn(this)
	}
}
