/*
 * Wraps a view model so a coroutine can run ChatViewModel.load on it and pass back its result.
 */
package app.chat4

import kotlinx.coroutines.CoroutineScope

internal class FetchLambda(val viewModel: ChatViewModel) {
      suspend operator fun invoke(scope: CoroutineScope): Any? {
          return ChatViewModel.load(viewModel)
      }
    }
