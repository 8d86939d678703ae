/*
 * Builds one Epoxy chip model per UI model, in list order, and routes each chip's click to the
 * constructor's listener along with that chip's index.
 */
package com.elsator.android.category

import category.CategoryChipModel
import category.CategoryChipsUiModel
import com.airbnb.epoxy.TypedEpoxyController

class CategoryChipsAdapter(
    private val onClickListener: (Int, CategoryChipsUiModel) -> Unit,
) : TypedEpoxyController<List<CategoryChipsUiModel>>() {

    override fun buildModels(data: List<CategoryChipsUiModel>) {
        if (data.isNotEmpty()) {
            // The index is captured per chip when the models are built, so it matches the position
            // in the current data list until the next rebuild.
            data.forEachIndexed { index, categoryChipsUiModel ->
                add(
                    CategoryChipModel(
                        data = categoryChipsUiModel,
                        onClickListener = {
                            onClickListener(index, categoryChipsUiModel)
                        }
                    )
                )
            }
        }
    }

    companion object {
        /** What a chip's AdapterDispatch (kind 4) runs: the click with its list index. */
        @JvmStatic
        fun onChipClicked(adapter: CategoryChipsAdapter, position: Int, item: CategoryChipsUiModel): Any? {
            adapter.onClickListener(position, item)
            // Returns Unit so a caller expecting an Any? result gets a non-null value.
            return Unit
        }
    }
}
