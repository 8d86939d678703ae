/*
 * Handles an error result by logging a failed page load and clearing loading so loadPage can run
 * again. It then shows Error, with a fallback message when none is given.
 */
package com.elsator.android.mylibrary.savedandliked

internal class PageErrorLambda(private val viewModel: SavedLikedViewModel) : suspend (Int, String?) -> Unit {

  override suspend fun invoke(code: Int, message: String?) {
    viewModel.logPageLoad("fail")
    viewModel.loading = false
    viewModel.mutableState.value = ListState.Error(code, message ?: "Something went wrong. Please try again later.")
  }
}
