/*
 * Wraps a view model so a coroutine can run ChatViewModel.sync on it and return that result.
 */
package app.chat4

import kotlinx.coroutines.CoroutineScope

internal class SyncLambda(val viewModel: ChatViewModel) {
      suspend operator fun invoke(scope: CoroutineScope): Any? {
          return ChatViewModel.sync(viewModel)
      }
    }
