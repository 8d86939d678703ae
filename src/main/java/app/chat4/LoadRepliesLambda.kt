/*
 * Wraps a view model so a coroutine can run ChatViewModel.fetchReplies on it and pass back
 * whatever that returns.
 */
package app.chat4

import kotlinx.coroutines.CoroutineScope

internal class LoadRepliesLambda(val viewModel: ChatViewModel) {
      suspend operator fun invoke(scope: CoroutineScope): Any? {
          return ChatViewModel.fetchReplies(viewModel)
      }
    }
