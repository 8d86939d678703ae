/*
 * Maps row events from SelectionItemV2View onto the section's current interaction. Add becomes
 * onItemSelected. Increment and remove become stepper calls carrying the item's snippetId, with
 * section and multi-selection ids left null.
 */
package app.chat.ui

import app.chat.model5.ItemSelectionV2Data

class SnippetItemInteractionRelay(val ctx: SelectionSnippetView) : SelectionItemV2View.SelectionItemListener {
    override fun onAdd(selectionV2data: ItemSelectionV2Data) {
        ctx.interaction?.onItemSelected(selectionV2data)
    }

    override fun onIncrement(selectionV2data: ItemSelectionV2Data) {
        ctx.interaction?.onItemSelectionStepperIncrement(
            selectionV2data,
            selectionV2data.snippetId
        )
    }

    override fun onRemove(selectionV2data: ItemSelectionV2Data) {
        ctx.interaction?.onItemSelectionStepperDecrement(
            selectionV2data,
            selectionV2data.snippetId
        )
    }
}
