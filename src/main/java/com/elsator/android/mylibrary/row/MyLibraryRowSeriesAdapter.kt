/*
 * Epoxy controller for the horizontal list inside one library row. A series list becomes one
 * SeriesModel per item, and an empty state becomes a single message model.
 */
package com.elsator.android.mylibrary.row

import com.airbnb.epoxy.TypedEpoxyController
import mylibrary.ui.MyLibraryEmptyRowModel
import app.series2.SeriesModel
import app.series2.SeriesUiState

class MyLibraryRowSeriesAdapter(
    private val clickListener: (Int, SeriesUiState?) -> Unit,
) : TypedEpoxyController<RowState>() {
    override fun buildModels(data: RowState) {
        when (data) {
            is RowState.SeriesListState -> {
                data.series.forEachIndexed { index, uiState ->
                    add(
                        SeriesModel(uiState) {
                            // The callback receives the item's position in the list along with the
                            // item itself.
                            clickListener.invoke(index, uiState)
                        },
                    )
                }
            }

            is RowState.EmptyState -> {
                // The id comes from the message hash, matching EmptyState.hashCode, so the same
                // message keeps the same model id.
                add(
                    MyLibraryEmptyRowModel(data.message, data.message.hashCode().toLong()),
                )
            }
        }
    }
    companion object { @JvmStatic fun onSeriesClick(adapter: MyLibraryRowSeriesAdapter, position: Int, item: SeriesUiState): Any? = adapter.clickListener(position, item) }
}
