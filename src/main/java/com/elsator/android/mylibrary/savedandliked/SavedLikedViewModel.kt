/*
 * Holds the saved/liked list state and paging fields. loadPage starts a pipeline on the IO
 * dispatcher, and its handlers update mutableState, loading, currentPage and nextPage. state
 * exposes the result read-only.
 */
package com.elsator.android.mylibrary.savedandliked

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics4.AnalyticsLogger
import app.shows.AppDispatchers
import model.ItemEvent
import model.SaveType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SavedLikedViewModel : ViewModel() {
  val dispatchers = AppDispatchers

  val repository = ItemEvent()

  val mutableState = MutableStateFlow<ListState>(ListState.Loading)

  val state = mutableState.asStateFlow()

  var loading: Boolean = false
  var nextPage: Int = 1
  var currentPage: Int = 1

  var tab: SaveType = SaveType.LIKED
  private var pageLoadLogPending = true

  /**
   * Only the first call per view model sends the page_load event. Later loads, whether they
   * succeed or fail, are not logged.
   */
  fun logPageLoad(status: String) {
    if (pageLoadLogPending) {
      pageLoadLogPending = false
      AnalyticsLogger.createEvent("page_load").run {
        putParam("status", status)
        putParam("source_screen", if (tab == SaveType.LIKED) "library_liked" else "library_saved")
        send()
      }
    }
  }

  fun loadPage(page: Int) {
    // The call is dropped while a load is running, because loading stays true until a handler
    // clears it.
    if (loading) return
    viewModelScope.launch(dispatchers.io) { LoadPagePipelineLambda(this@SavedLikedViewModel, page).invoke() }
  }
}
