/*
 * Builds one Epoxy row model per language and sends a row's click, through the companion's static
 * hook, to the listener given at construction. The listener gets the row's list position and the
 * language itself.
 */
package com.elsator.android.views.phoneAuth

import adapter.dispatch.AdapterDispatch
import com.airbnb.epoxy.TypedEpoxyController
import com.elsator.android.data.model.LanguageNew
import app.phoneauth.LanguageRowModel
import app.phoneauth.LanguageRowUiState

class LanguageAdapterNew(
    private val clickListener: (Int,LanguageNew) -> Unit,
) : TypedEpoxyController<List<LanguageNew>>() {
    override fun buildModels(data: List<LanguageNew>) {
        // Rows are added in list order, so each index is the entry's position in data; an empty
        // list builds no rows.
        data
                .forEachIndexed { index,   ln->
                            add(
                                LanguageRowModel(
                                    LanguageRowUiState(ln),
                                    AdapterDispatch(this, index, ln, 6),
                                ),
                            )
                        }
    }

    companion object {
        /** What a language row's AdapterDispatch (kind 6) runs: the click with its index. */
        @JvmStatic
        fun invokeClickListener(adapter: LanguageAdapterNew, position: Int, item: LanguageNew): Any? {
            adapter.clickListener(position, item)
            return Unit
        }
    }
}
