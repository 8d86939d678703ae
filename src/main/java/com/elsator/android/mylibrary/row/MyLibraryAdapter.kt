/*
 * Turns the library screen state into Epoxy models. Success gives one row model per row, while
 * error, idle and loading each give one full-screen model, and no-network gives none. Each row
 * model gets a listener holder that forwards its events to MyLibraryListener along with that row's
 * type and index, so the screen knows which row was touched.
 */
package com.elsator.android.mylibrary.row

import com.airbnb.epoxy.TypedEpoxyController
import app.errorviews.NetworkErrorModel
import libraryui.MyLibraryEvent
import mylibrary.ui.MyLibraryListener
import mylibrary.ui.MyLibraryRowListenerHolder
import mylibrary.ui.MyLibraryRowModel
import app.ui.loading.FullScreenLoadingModel
import app.series2.EmptyLibraryModel
import app.mylibrary.viewmodel.LibraryState

class MyLibraryAdapter(
    private val listener: MyLibraryListener,
) : TypedEpoxyController<LibraryState>() {
    override fun buildModels(data: LibraryState) {
        when (data) {
            is LibraryState.Success -> {
                // The index from forEachIndexed is unused; the row's position comes from
                // uiState.rowIndex instead.
                data.rows.forEachIndexed { _, uiState ->
                    add(
                        MyLibraryRowModel(uiState, object : MyLibraryRowListenerHolder {
                            // A tapped series opens it; the CTA opens the row's full list.
                            override fun onEvent(event: MyLibraryEvent) {
                                when (event) {
                                    is MyLibraryEvent.OnSeriesClick -> listener.onActionClicked(uiState.type, uiState.rowIndex, event.series, event.rowTitle.orEmpty())
                                    is MyLibraryEvent.OnCTAClick -> listener.onItemUpdated(uiState.rowIndex, uiState.type)
                                }
                            }
                        }),
                    )
                }
            }

            is LibraryState.Error -> {
                // The state's own hash is the model id, so an equal state rebuilds with the same
                // id.
                add(
                    NetworkErrorModel(
                        data.hashCode().toLong(),
                    ),
                )
            }

            is LibraryState.NoNetwork -> {
                // nothing is shown for this state
            }

            LibraryState.Idle,
            -> {
                // show loading view
                add(
                    FullScreenLoadingModel(
                        data.hashCode().toLong(),
                    ),
                )
            }

            // Loading adds the empty-library model with its error title shown, and its
            // start-watching action asks the listener to refresh.
            LibraryState.Loading,
            -> {
                // show loading view
                add(
                    EmptyLibraryModel(
                        data.hashCode().toLong(),
                        startWatchingListener = {
                            listener.onRefresh()
                        },
                        showErrorTitle = true,
                    ),
                )
            }
        }
    }
}
