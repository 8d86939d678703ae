/*
 * Gson model that pairs a FontSpec for a message's title with one for its subtitle; either may be
 * null.
 */
package app.chat.model3

import app.ui.label.FontSpec
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MessageLevelFontData:Serializable{


    @Expose
    @SerializedName("title")
    val title: FontSpec? = null


    @Expose
    @SerializedName("subtitle")
    val subtitle: FontSpec? = null




    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageLevelFontData) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false

        return true
    }

    /**
     * With only the title set to hash h the result is 31 * h; with only the subtitle set it is the
     * subtitle's hash unchanged.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        return result
    }

    /**
     * The labels read titleFontData and subTitleFontData rather than the property names.
     */
    override fun toString(): String {
        return "MessageLevelFontData(titleFontData=$title, subTitleFontData=$subtitle)"
    }

}
