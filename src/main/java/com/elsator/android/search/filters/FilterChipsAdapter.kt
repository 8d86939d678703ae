/*
 * Renders search filters as Epoxy chip models, each forwarding its own filter to onClickListener
 * when clicked. The controller also reports which filters are selected, based on the data it last
 * received.
 */
package com.elsator.android.search.filters

import chips.ChipEpoxyModel
import com.airbnb.epoxy.TypedEpoxyController
import search.SearchFilter

class FilterChipsAdapter(
    val onClickListener: (SearchFilter) -> Unit
) : TypedEpoxyController<List<SearchFilter>>() {

    override fun buildModels(data: List<SearchFilter>) {
        if (data.isNotEmpty()) {
            data.forEach { filter ->
                add(
                    ChipEpoxyModel(filter) {
                        onClickListener(filter)
                    }
                )
            }
        }
    }

    val selectedFilters: List<SearchFilter>
        get() {
            // currentData is null until data has been set, so this returns an empty list. For
            // filters A (selected) and B (not selected), it returns [A].
            val filters = currentData as List<SearchFilter>?
            return filters?.filter { it.isSelected } ?: emptyList()
        }

}
