/*
 * Creates DataHolder wrappers around SelectionItemV2View for ItemSelectionV2Data and lets a
 * CountPayload update the view's stepper count without rebinding the whole item.
 */
package chat.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.model5.ItemSelectionV2Data
import app.chat.ui.SelectionItemV2View
import app.ui.recycler.ConfigurableItemBinder
import app.ui.recycler.DataHolder

class StepperDelegate(val interaction: SelectionItemV2View.SelectionItemListener?) : ConfigurableItemBinder<ItemSelectionV2Data>(ItemSelectionV2Data::class.java, 1) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val selectionItemV2View = SelectionItemV2View(context, interaction)
        return DataHolder(selectionItemV2View, selectionItemV2View)
    }

    override fun bindWithPayloads(item: ItemSelectionV2Data, holder: DataHolder<ItemSelectionV2Data>?, payloads: List<Any>) {
        // super.bindWithPayloads runs first, so the count update is applied after the shared
        // payload handling.
        super.bindWithPayloads(item, holder, payloads)
        for (payload in payloads) {
            if (payload is Payload.CountPayload) {
                // Skipped when the holder is null, its item view is not a SelectionItemV2View, or
                // the view has no stepper; with several CountPayloads the last count wins.
                val selectionItemV2View = holder?.itemView as? SelectionItemV2View
                if (selectionItemV2View != null) {
                    val stepper = selectionItemV2View.stepper
                    stepper?.setCount(payload.count)
                }
            }
        }
    }

    abstract class Payload {
        /**
         * count goes to setCount as given, with no range check in this class.
         */
        class CountPayload(val count: Int) : Payload()
    }
}
