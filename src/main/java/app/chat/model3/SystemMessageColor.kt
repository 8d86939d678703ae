/*
 * Carries the background, text and link colours of a system message, each a nullable ColorData
 * that Gson reads from "bgColor", "textColor" and "linksColor".
 */
package app.chat.model3

import app.alert.data.ColorData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SystemMessageColor : java.io.Serializable {

    @SerializedName("bgColor")
    @Expose
    var bgColor: ColorData? = null

    @SerializedName("textColor")
    @Expose
    var textColor: ColorData? = null

    @SerializedName("linksColor")
    @Expose
    var linksColor: ColorData? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SystemMessageColor) return false

        if (bgColor != other.bgColor) return false
        if (textColor != other.textColor) return false
        if (linksColor != other.linksColor) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the three fields with multiplier 31 in declaration order, with null giving 0,
        // matching the fields equals compares.
        var result = bgColor.hashCode()
        result = 31 * result + textColor.hashCode()
        result = 31 * result + linksColor.hashCode()
        return result
    }

    override fun toString(): String =
        "SystemMessageColor(bgColor=$bgColor, textColor=$textColor, linksColor=$linksColor)"
}
