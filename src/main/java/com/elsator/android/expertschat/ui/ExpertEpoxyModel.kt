/*
 * Wraps one ExpertUiModel as an Epoxy list model whose id is the expert id. It fills an ExpertView
 * on bind and clears it on unbind.
 */
package com.elsator.android.expertschat.ui

import com.airbnb.epoxy.EpoxyModel
import com.elsator.android.R

class ExpertEpoxyModel(private val data: ExpertUiModel, private val clickListener: () -> Unit) : EpoxyModel<ExpertView>(data.id.toLong()) {
    override fun bind(view: ExpertView) {
        super.bind(view)
        view.initializeUi(data)
        view.setOnClickListener {
            clickListener()
        }
    }

    override fun unbind(view: ExpertView) {
        super.unbind(view)
        view.clear()
    }

    /**
     * Equality adds the wrapped data to the base Epoxy comparison. The same id with changed fields
     * therefore compares unequal, while the click listener is never compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExpertEpoxyModel) return false
        if (!super.equals(other)) return false
        return data == other.data
    }

    override fun hashCode(): Int = 31 * super.hashCode() + data.hashCode()

    override fun getDefaultLayout() = R.layout.layout_expert_item_view
}
