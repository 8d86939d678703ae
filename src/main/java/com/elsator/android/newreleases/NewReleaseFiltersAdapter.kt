/*
 * Builds one Epoxy model per filter item, in list order, and routes each model's click to the
 * callback given at construction.
 */
package com.elsator.android.newreleases

import androidx.compose.runtime.internal.StabilityInferred
import com.airbnb.epoxy.TypedEpoxyController

@StabilityInferred(parameters = 1)
class NewReleaseFiltersAdapter(
    private val onClickListener: (position: Int) -> Unit
): TypedEpoxyController<List<FilterItem>>() {

    override fun buildModels(data: List<FilterItem>) {
        data.forEachIndexed { position, item ->
            add(
                FilterItemModel(item) {
                    // Passes the item's index in the built list, not the item itself, so the
                    // caller looks the item up by position.
                    onClickListener(position)
                }
            )
        }
    }
}
