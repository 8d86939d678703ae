package app.chat.ui

import app.chat.model5.ChatItemSelectionSectionData
import app.chat.model5.ItemSelectionV2Data

/**
 * Adds this section's id and the parent's total selected count to stepper events. sectionId and
 * multiSelectionSnippetId are dropped.
 */
class SelectionInteractionForwarder(val ctx: MultiItemSelectionView, val parentListener: ChatItemSelectionSectionData?) : SelectionSnippetView.ItemSelectionListener {
    /**
     * Selection forwards only the item, with no section id or count.
     */
    override fun onItemSelected(selectionV2data: ItemSelectionV2Data) {
        ctx.interactionListener?.let {
            it.onItemSelected(selectionV2data)
        }
    }

    override fun onItemSelectionStepperIncrement(
        selectionV2data: ItemSelectionV2Data,
        snippetId: String?,
        sectionId: String?,
        multiSelectionSnippetId: String?
    ) {
        // The multi-selection snippet id is read from the parent's data at call time, so it
        // reflects the last setData.
        ctx.interactionListener?.onItemSelectionStepperIncrement(
            selectionV2data,
            snippetId,
            parentListener?.id,
            ctx.data?.id
        )
    }

    override fun onItemSelectionStepperDecrement(
        selectionV2data: ItemSelectionV2Data,
        snippetId: String?,
        sectionId: String?,
        multiSelectionSnippetId: String?
    ) {
        ctx.interactionListener?.onItemSelectionStepperDecrement(
            selectionV2data,
            snippetId,
            parentListener?.id,
            ctx.data?.id
        )
    }
}
