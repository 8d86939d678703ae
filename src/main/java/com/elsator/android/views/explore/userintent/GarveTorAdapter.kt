package com.elsator.android.views.explore.userintent

import app.explore.intentplaylist.IntentCardModel
import com.airbnb.epoxy.TypedEpoxyController
import garvetor.IntentCardUiModel

class GarveTorAdapter(
    private val clickListener: (position: Int, item: IntentCardUiModel) -> Unit
) : TypedEpoxyController<List<IntentCardUiModel>>() {
    override fun buildModels(data: List<IntentCardUiModel>) {
        // Each click lambda captures its index and item when the models are built from the latest
        // data.
        data.forEachIndexed { index, item ->
            add(IntentCardModel(item) { clickListener.invoke(index, item) })
        }
    }
}
