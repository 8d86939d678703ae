/*
 * Builds the query for one page and calls the endpoint chosen by the view model's current tab. Its
 * response is returned to the pipeline, which runs it through ApiClient.safeApiCall.
 */
package com.elsator.android.mylibrary.savedandliked

import com.elsator.android.mylibrary.models.GetLikedVideosResponse
import model.SaveType

internal class FetchPageLambda(
  private val viewModel: SavedLikedViewModel,
  private val page: Int
) : suspend () -> GetLikedVideosResponse {

  override suspend fun invoke(): GetLikedVideosResponse {
    return when (viewModel.tab) {
      SaveType.SAVED -> {
        // The SAVED query fixes page_size at 18. mLanguage must be non-null, or the !! throws
        // before any request is made.
        HashMap<String, String>().run {
          put("page_size", 18.toString())
          put("page", page.toString())
          put("lang", viewModel.repository.mLanguage!!)
          viewModel.repository.mApiService.getLibraryLikedVideos(this)
        }
      }

      SaveType.LIKED -> {
        // The LIKED query sends only page and lang, with no page_size.
        HashMap<String, String>().run {
          put("page", page.toString())
          put("lang", viewModel.repository.mLanguage!!)
          viewModel.repository.mApiService.getLikedVideos(this)

        }
      }
    }
  }
}
