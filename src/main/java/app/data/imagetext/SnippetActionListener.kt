package app.data.imagetext

import app.actions.ActionItem

/**
 * Both arguments are nullable, so implementations must handle a missing snippet or a missing
 * action.
 */
interface SnippetActionListener {

    /**
     * This method is to propagate the actions performed on the image text snippet
     *
     * @param data of image text snippet
     * @param action on the image text.
     */
    fun handleAction(data: V2ImageTextSnippetDataType37?, action: ActionItem?)
}
