/*
 * Inserts or removes one series, matched by id, when the shown state is Success, then publishes a
 * copy with the new list. Any other state is left unchanged.
 */
package com.elsator.android.mylibrary.savedandliked

import com.elsator.android.data.model.Series

internal class ToggleSeriesLambda(private val viewModel: SavedAndLikedFragment) {

  suspend operator fun invoke(series: Pair<Series, Boolean>) {
    val (item, isInsert) = series
    val stateFlow = viewModel.viewModel.mutableState
    val value = stateFlow.value
    if (value is ListState.Success) {
      val list = ArrayList<Series>()
      list.addAll(value.series)
      if (isInsert) {
        // Put the series on top unless it is already listed
        if (list.none { it.id == item.id }) {
          list.add(0, item)
        }
      } else {
        // Removal drops every entry with that id. An id that is not listed leaves the list as it
        // is.
        list.removeAll { it.id == item.id }
      }
      stateFlow.value = value.copy(series = list)
    }
  }
}
