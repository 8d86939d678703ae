package com.elsator.android.views.explore.userintent

import adapter.dispatch.AdapterDispatch
import app.explore.intentplaylist.IntentCardModel
import com.airbnb.epoxy.TypedEpoxyController
import garvetor.IntentCardUiModel

class GarveTorAdapter(
    private val clickListener: (position: Int, item: IntentCardUiModel) -> Unit
) : TypedEpoxyController<List<IntentCardUiModel>>() {
    override fun buildModels(data: List<IntentCardUiModel>) {
        // Each click dispatch captures its index and item when the models are built from the latest
        // data.
        data.forEachIndexed { index, item ->
            add(IntentCardModel(item, AdapterDispatch(this, index, item, 5)))
        }
    }

    companion object {
        /** What an intent card's AdapterDispatch (kind 5) runs: the click with its index. */
        @JvmStatic
        fun invokeClickListener(adapter: GarveTorAdapter, position: Int, item: IntentCardUiModel): Any? {
            adapter.clickListener(position, item)
            return Unit
        }
    }
}
