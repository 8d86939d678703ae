/*
 * Models a content block with buttons, rich-text labels, a main chat action, snippet items and
 * secondary action items, and each list is optional. Gson fills the fields from the JSON keys, and
 * outside code can only read them. Equality and hashing compare the lists element by element, so
 * the order of elements matters.
 */
package app.chat.model3

import app.actions.ActionItem
import `in`.SnippetItem
import app.ui.label.RichTextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ZiaViewContentData : Serializable {

    @Expose
    @SerializedName("buttons")
    var buttons: List<ZiaViewContentButton>? = null
        private set

    @Expose
    @SerializedName("labels")
    var labels: List<RichTextData>? = null
        private set

    @Expose
    @SerializedName("action")
    var action: ChatBaseAction? = null
        private set

    @Expose
    @SerializedName("items")
    var items: List<SnippetItem>? = null
        private set

    /**
     * Read from the secondary_actions key, but toString prints it under the label
     * secondaryClickActions.
     */
    @Expose
    @SerializedName("secondary_actions")
    var secondaryActions: List<ActionItem>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZiaViewContentData) return false

        if (buttons != other.buttons) return false
        if (labels != other.labels) return false
        if (action != other.action) return false
        if (items != other.items) return false
        if (secondaryActions != other.secondaryActions) return false

        return true
    }


    /**
     * With every field null the hash is 0. An empty list still contributes its list hash of 1, so
     * an empty list and a missing list give different results, just as they do in equals.
     */
    override fun hashCode(): Int {
        var result = buttons?.hashCode() ?: 0
        result = 31 * result + (labels?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (items?.hashCode() ?: 0)
        result = 31 * result + (secondaryActions?.hashCode() ?: 0)
        return result
    }


    override fun toString(): String {
        return "ZiaViewContentData(buttons=${buttons}, labels=${labels}, action=${action}, items=${items}, secondaryClickActions=${secondaryActions})"
    }
}
