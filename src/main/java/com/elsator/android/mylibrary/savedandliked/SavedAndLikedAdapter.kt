/*
 * Turns each ListState into Epoxy models for a three-column grid, where loaded series become
 * one-column cells and every other row spans all three columns. Taps on a series and on the empty
 * state's start-watching action go back to the callbacks given by the creator.
 */
package com.elsator.android.mylibrary.savedandliked

import com.airbnb.epoxy.TypedEpoxyController
import com.elsator.android.data.model.Series
import app.errorviews.NetworkErrorModel
import app.ui.loading.FullScreenLoadingModel
import ui.newrelease.NewReleaseLoadingModel
import app.series2.EmptyLibraryModel
import app.series2.GridSeriesModel
import app.series2.GridSeriesUiState

class SavedAndLikedAdapter(
    private val onClickSeries: (Int, Series) -> Unit,
    private val onClickStartWatching: () -> Unit,
) : TypedEpoxyController<ListState>() {

    override fun buildModels(data: ListState) {
        when (data) {
            is ListState.Success -> {
                // index is the position in the current series list and is passed with the series
                // to onClickSeries.
                data.series.forEachIndexed { index, series ->
                    add(
                        GridSeriesModel(
                            data = GridSeriesUiState(series),
                            clickListener = {
                                onClickSeries(index, series)
                            },
                        ).spanSizeOverride { _, _, _ -> 1 },
                    )
                }

                // A full-width loading row ends the list only while more pages are expected.
                if (data.hasMore)
                    add(
                        NewReleaseLoadingModel(data.hashCode().toLong())
                            .spanSizeOverride { _, _, _ -> 3 },
                    )
            }

            is ListState.Error -> Unit

            // Loading is matched as a single object rather than by a type check.
            ListState.Loading ->
                add(
                    FullScreenLoadingModel(data.hashCode().toLong())
                        .spanSizeOverride { _, _, _ -> 3 },
                )

            is ListState.NoNetwork ->
                add(
                    NetworkErrorModel(data.prevState.hashCode().toLong())
                        .spanSizeOverride { _, _, _ -> 3 },
                )

            is ListState.EmptyList ->
                add(
                    EmptyLibraryModel(
                        -756846770,
                        startWatchingListener = { onClickStartWatching() },
                        showErrorTitle = false,
                    ).spanSizeOverride { _, _, _ -> 3 },
                )
        }
    }
    /**
     * Forwards a series click to the private callback from outside the class; the callback's Unit
     * result is returned as Any?.
     */
    companion object { @JvmStatic fun invokeSeriesClick(adapter: SavedAndLikedAdapter, position: Int, item: Series): Any? = adapter.onClickSeries(position, item) }
}
