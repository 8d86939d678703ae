package com.elsator.android.mylibrary.savedandliked

import com.elsator.android.data.model.Series

/**
 * These are the states the saved/liked list can show. NoNetwork keeps the state shown before the
 * failure, and Success carries the accumulated series, hasMore and the title.
 */
sealed class ListState {
  object Loading : ListState()
  data object EmptyList : ListState()
  data class Error(val code: Int, val message: String?) : ListState()
  data class NoNetwork(val prevState: ListState) : ListState()
  data class Success(
    val series: List<Series>,
    val hasMore: Boolean,
    val title: String
  ) : ListState()
}
