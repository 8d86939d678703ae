/*
 * Handles a thrown failure by logging a failed load and clearing loading. It then shows NoNetwork
 * for a NoNetworkException, or an unexpected-response Error for anything else.
 */
package com.elsator.android.mylibrary.savedandliked

import app.serverconfig.ErrorCode
import com.elsator.android.network.NoNetworkException

internal class PageFailureLambda(private val viewModel: SavedLikedViewModel) : suspend (Throwable) -> Unit {
  override suspend fun invoke(throwable: Throwable) {
    val stateFlow = viewModel.mutableState
    viewModel.logPageLoad("fail")
    viewModel.loading = false
    if (throwable is NoNetworkException) {
      // state.value is read before the new value is assigned, so prevState is the state that was
      // shown until now.
      stateFlow.value = ListState.NoNetwork(viewModel.state.value)
    } else {
      stateFlow.value = ListState.Error(
        ErrorCode.UNEXPECTED_RESPONSE.code,
        ErrorCode.UNEXPECTED_RESPONSE.message
      )
    }
  }
}
