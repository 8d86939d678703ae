package com.elsator.android.mylibrary.savedandliked

import com.elsator.android.mylibrary.models.GetLikedVideosResponse
import com.elsator.android.data.model.Series

internal class PageLoadedLambda(private val viewModel: SavedLikedViewModel, private val page: Int) : suspend (GetLikedVideosResponse) -> Unit {

  override suspend fun invoke(response: GetLikedVideosResponse) {
    // A first page that returns no series shows EmptyList; currentPage and nextPage stay
    // unchanged. An empty later page keeps the series already listed.
    if (response.series.isEmpty() && page == 1) {
      viewModel.mutableState.value = ListState.EmptyList
      viewModel.loading = false
      return
    }
    viewModel.logPageLoad("success")
    val prevState = viewModel.state.value
    // Page 1 starts fresh; later pages append to the shown Success list, or start empty if the
    // state is not Success.
    val list = (if (page == 1) emptyList<Series>() else (prevState as? ListState.Success)?.series ?: emptyList()).toMutableList()
    list.addAll(response.series)
    viewModel.currentPage = page
    // Without a server value, loading page 3 sets nextPage to 4.
    viewModel.nextPage = response.nextPage ?: (page + 1)
    viewModel.loading = false
    viewModel.mutableState.value = ListState.Success(
      list,
      response.hasMore,
      response.title
    )
  }
}
