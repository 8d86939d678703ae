/*
 * Turns the list passed to the Epoxy controller into one chip model per filter, sends each chip's
 * click to the supplied listener with that filter, and reports which filters in the current data
 * are selected.
 */
package com.elsator.android.views.shows.filter_chips

import app.shows.chips.ShowChipModel
import com.airbnb.epoxy.TypedEpoxyController
import com.elsator.android.data.model.filters.ShowFilterModel

class ShowFilterChipsAdapter(
    val onClickListener: ((ShowFilterModel) -> Unit),
) : TypedEpoxyController<List<ShowFilterModel>>() {


    override fun buildModels(data: List<ShowFilterModel>) {
        if (data.isNotEmpty()) {
            data.forEachIndexed { _, model ->
                add(ShowChipModel(model) { onClickListener(model) })
            }
        }
    }

    /**
     * Only filters whose isSelected is exactly true count, so null counts as unselected; if
     * currentData is null, the result is an empty list.
     */
    fun getSelectedFilters() = currentData?.filter { it.isSelected == true } ?: emptyList()

}
