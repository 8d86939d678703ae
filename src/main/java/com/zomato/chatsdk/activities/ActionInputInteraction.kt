/*
 * Receives stepper and selection callbacks from the list rows of ActionInputBottomSheet and
 * applies them to the item data, the sheet and the host activity. Each accepted stepper change
 * runs in a fixed order. It writes the item's new stepperCount, updates the enclosing snippet's
 * total through updateItemQuantity, reports the count through setQuickReplyPillId, and then calls
 * updateButtonsEnabled last, so the button check sees the new total.
 */
package com.zomato.chatsdk.activities

import app.chat.model5.ItemSelectionV2Data
import app.chat.ui2.AbstractChatListener
import app.chat.ui3.showFragmentToast

class ActionInputInteraction(
    val fragment: ActionInputBottomSheet
) : AbstractChatListener() {
    override fun onItemSelectionStepperDecrement(
        data: ItemSelectionV2Data,
        snippetData: String?,
        sectionId: String?,
        actionId: String?
    ) {
        // A null interval counts as 1. For example, a count of 3 with an interval of 2 goes to 1,
        // and one more tap would give -1, so it is ignored and nothing changes.
        val stepperInterval = data.stepperInterval ?: 1
        val newCount = data.stepperCount - stepperInterval

        if (newCount < 0) return

        data.stepperCount = newCount

        ActionInputBottomSheet.updateItemQuantity(
            fragment = fragment,
            snippetId = snippetData,
            sectionId = sectionId,
            multiSelectionSnippetId = actionId,
            updatedCount = newCount,
            quantityDelta = -stepperInterval
        )

        (fragment.listener as? ChatSDKMainActivity)?.setQuickReplyPillId(
            fragment.parentMessageData,
            fragment.selectedSnippetData,
            snippetData,
            sectionId,
            actionId,
            data.stepperCount
        )

        fragment.updateButtonsEnabled()
    }

    override fun onItemSelectionStepperIncrement(
        data: ItemSelectionV2Data,
        snippetData: String?,
        sectionId: String?,
        actionId: String?
    ) {
        val stepperInterval = data.stepperInterval ?: 1
        val newCount = data.stepperCount + stepperInterval
        // With no maxCount there is no upper limit. For example, a count of 4 with an interval of
        // 2 and a maxCount of 5 gives 6, which is rejected with the breach message if one is set,
        // and the count stays at 4.
        val maxCount = data.maxCount ?: Int.MAX_VALUE

        if (newCount > maxCount) {
            data.maxQuantityBreachString?.let {
                fragment.showFragmentToast(it)
            }
            return
        }

        data.stepperCount = newCount

        ActionInputBottomSheet.updateItemQuantity(
            fragment = fragment,
            snippetId = snippetData,
            sectionId = sectionId,
            multiSelectionSnippetId = actionId,
            updatedCount = newCount,
            quantityDelta = stepperInterval
        )

        (fragment.listener as? ChatSDKMainActivity)?.setQuickReplyPillId(
            fragment.parentMessageData,
            fragment.selectedSnippetData,
            snippetData,
            sectionId,
            actionId,
            data.stepperCount
        )

        fragment.updateButtonsEnabled()
    }

    /**
     * Only shows the max-quantity message when one is set; no count or total is changed here.
     */
    override fun onItemSelected(data: ItemSelectionV2Data) {
        data.maxQuantityBreachString?.let {
            fragment.showFragmentToast(it)
        }
    }

    /**
     * A card's own button action goes back to the chat the way the sheet's primary button does,
     * with the card's data as the selected item.
     */
    fun onAction(action: Any?, data: Any?) {
        (fragment.listener as? ChatSDKMainActivity)?.onBottomSheetClosed(action, fragment.parentMessageData, data as? java.io.Serializable)
    }
}
