/*
 * Shows a search filter in a ChipView through Epoxy, with its title and selection state, and
 * forwards clicks on the view to the supplied callback.
 */
package chips

import chip.Chip as Chip2
import com.airbnb.epoxy.EpoxyModel
import com.elsator.android.R
import com.elsator.android.home.chips.ChipView
import search.SearchFilter

/**
 * Epoxy model for the [ChipView]
 */
class ChipEpoxyModel(private val data: SearchFilter, val onClickListener: () -> Unit) :
    EpoxyModel<ChipView>(data.hashCode().toLong()) {
    /**
     * The model id comes from the filter's hashCode, so filters that hash equally get the same id.
     */
    override fun getDefaultLayout(): Int = R.layout.view_chips_model

    override fun bind(view: ChipView) {
        Chip2(data.title, data.isSelected)
        view.binding.textView.text = data.title
        view.binding.textView.isSelected = data.isSelected
        view.setOnClickListener {
            onClickListener.invoke()
        }
    }
}
