/*
 * Epoxy controller building one ShowEpoxyModel per show in the state's category, sending row
 * clicks with their index to the given listener.
 */
package com.elsator.android.shows.ui

import com.airbnb.epoxy.TypedEpoxyController
import com.elsator.android.shows.ShowUiModel
import app.shows.ShowsUiState
import meldevel.ShowEpoxyModel

class ShowsListAdapter(
    private val clickListener: (position: Int, model: ShowUiModel) -> Unit
) : TypedEpoxyController<ShowsUiState>() {

    override fun buildModels(data: ShowsUiState) {
        // Initial builds nothing.
        when (data) {
            is ShowsUiState.Initial -> Unit
            is ShowsUiState.Shows -> {
                val shows = data.category.shows
                // Every row but the last gets a divider; with three shows, rows 0 and 1 do.
                shows.forEachIndexed { index, model ->
                    add(
                        ShowEpoxyModel(
                            model.copy(showDivider = index != shows.size - 1)
                        ) {
                            // Passes the original model, not the copy with the divider flag.
                            clickListener.invoke(index, model)
                        }
                    )
                }
            }
        }
    }
    companion object { @JvmStatic fun handleItemClick(adapter: ShowsListAdapter, position: Int, item: ShowUiModel): Any? = adapter.clickListener(position, item) }
}
