/*
 * Builds one chip model per ChipsUiModel, and turns a chip tap into a call of the constructor's
 * callback with the chip's index and its HomeDataItem.
 */
package com.elsator.android.home

import com.airbnb.epoxy.TypedEpoxyController
import com.elsator.android.data.model.HomeDataItem
import home.ChipEpoxyModel
import home.ChipsUiModel

class ChipsAdapter(
    private val onClickListener: ((position: Int, homeItem: HomeDataItem) -> Unit),
): TypedEpoxyController<List<ChipsUiModel>>() {
    override fun buildModels(data: List<ChipsUiModel>) {
        // The index is captured when models are built, so it is the item's position in the list
        // most recently passed in.
        data.forEachIndexed { index, item ->
            add(
                ChipEpoxyModel(
                    data = item,
                    onClickListener = { onItemClicked(index, item) }
                )
            )
        }
    }

    private fun onItemClicked(position: Int, chipUiModel: ChipsUiModel) {
        onClickListener.invoke(position, chipUiModel.homeDataItem)
    }
    /**
     * Static entry point that runs the private onItemClicked on the given adapter; it returns
     * Unit, typed as Any?.
     */
    companion object { @JvmStatic fun onItemClicked(adapter: ChipsAdapter, position: Int, item: ChipsUiModel): Any? = adapter.onItemClicked(position, item) }
}
