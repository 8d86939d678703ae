/*
 * Applies one saved or liked change, a series plus whether it was added, to the view model's
 * loaded list by writing a new Success state. Other states are left unchanged.
 */
package com.elsator.android.mylibrary.savedandliked

import com.elsator.android.data.model.Series

internal class SeriesStateUpdater(private val pair: Pair<Series, Boolean>, private val fragment: SavedAndLikedFragment) {
    fun update() {
        val series = pair.first
        val isAdded = pair.second
        val viewModel = fragment.viewModel
        val stateFlow = viewModel.mutableState
        val current = stateFlow.value
        if (current is ListState.Success) {
            val list = arrayListOf<Series>()
            val success = current
            list.addAll(success.series)

            if (isAdded) {
                // For list [A, B], adding C gives [C, A, B]; adding A again changes nothing, and
                // removing A gives [B].
                if (list.none { it.id == series.id }) {
                    list.add(0, series)
                }
            } else {
                list.removeAll { it.id == series.id }
            }
            val newState = success.copy(series = list)
            stateFlow.value = newState
        }
    }
}
