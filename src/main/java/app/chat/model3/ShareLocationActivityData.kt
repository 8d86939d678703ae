/*
 * Supplies the texts for a location sharing screen: a rich title, a rich placeholder and a
 * TextData button. Each is read by Gson and read-only after that.
 */
package app.chat.model3

import app.ui.label.RichTextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import symelix.TextData

class ShareLocationActivityData : Serializable {

    @Expose
    @SerializedName("title")
    val title : RichTextData? = null

    @Expose
    @SerializedName("placeholderText")
    val placeholderText : RichTextData? = null

    @Expose
    @SerializedName("button")
    val button : TextData? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShareLocationActivityData) return false

        if (title != other.title) return false
        if (placeholderText != other.placeholderText) return false
        // button is a TextData rather than a RichTextData, so this comparison rests on that type's
        // own equals.
        if (button != other.button) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same field order as equals, multiplier 31 and null as 0, so equal objects hash
        // alike.
        var result = title?.hashCode() ?: 0
        result = 31 * result + (placeholderText?.hashCode() ?: 0)
        result = 31 * result + (button?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ShareLocationActivityData(title=$title, placeholderText=$placeholderText, button=$button)"
    }
}
