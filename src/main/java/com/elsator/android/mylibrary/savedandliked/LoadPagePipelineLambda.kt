/*
 * Runs one page load: marks the view model as loading, fetches the page through
 * ApiClient.safeApiCall, then attaches the success, error and failure handlers to the result.
 */
package com.elsator.android.mylibrary.savedandliked

import auth.ApiClient
import auth.onError
import auth.onException
import auth.onSuccess

internal class LoadPagePipelineLambda(private val viewModel: SavedLikedViewModel, private val page: Int) {
  suspend operator fun invoke() {
    viewModel.loading = true
    val apiResult = ApiClient.safeApiCall(
      FetchPageLambda(viewModel, page)
    )
    apiResult.onSuccess(PageLoadedLambda(viewModel, page))
      .onError(PageErrorLambda(viewModel))
      .onException(PageFailureLambda(viewModel))
  }
}
