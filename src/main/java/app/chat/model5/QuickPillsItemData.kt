/*
 * Pairs a pill's button text with the chat action it triggers, plus optional line-count and width
 * values. Equality and hashing cover all four values.
 */
package app.chat.model5

import app.chat.model3.ChatBaseAction
import app.config.ConfigMarker
import symelix.ShadowTextData

class QuickPillsItemData(val buttonData: ShadowTextData, val action: ChatBaseAction) : ConfigMarker {
    /**
     * Both are null until assigned. They take part in equals and hashCode, so changing either one
     * changes the item's hash.
     */
    var lines: Int? = null
    var width: Int? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuickPillsItemData) return false

        return buttonData == other.buttonData &&
                action == other.action &&
                lines == other.lines &&
                width == other.width
    }

    override fun hashCode(): Int {
        var result = buttonData.hashCode()
        result = 31 * result + action.hashCode()
        result = 31 * result + (lines?.hashCode() ?: 0)
        result = 31 * result + (width?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "QuickPillsItemData(buttonData=$buttonData, action=$action, lines=$lines, width=$width)"
}
