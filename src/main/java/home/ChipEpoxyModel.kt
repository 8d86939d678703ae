package home

import chip.Chip
import com.airbnb.epoxy.EpoxyModel
import com.elsator.android.R
import com.elsator.android.home.chips.ChipView

/**
 * data.id becomes the Epoxy model id, so it must be unique among models in the list.
 */
class ChipEpoxyModel(
    val data: ChipsUiModel,
    val onClickListener: () -> Unit,
) : EpoxyModel<ChipView>(data.id) {
    override fun getDefaultLayout(): Int {
        return R.layout.view_chips_model
    }

    override fun bind(view: ChipView) {
        // A new Chip is built on each bind with false as its second argument; its state
        // sets the text's selection.
        val chip = Chip(data.title, false)
        view.binding.apply {
            textView.text = data.title
            textView.isSelected = chip.isSelected
        }
        view.setOnClickListener {
            onClickListener.invoke()
        }
    }
}
