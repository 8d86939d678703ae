/*
 * Gson model of an item header with a left icon, a title, a subtitle and a background colour, all
 * nullable and mutable, compared by value.
 */
package app.chat.model3

import app.alert.data.ColorData
import app.alert.data.IconData
import app.ui.label.RichTextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ItemHeaderResponseData:Serializable {


    /**
     * Every property is a var read by equals and hashCode. Changing one after the object has been
     * put in a HashSet or used as a HashMap key moves its hash, so later lookups miss it.
     */
    @Expose
    @SerializedName("left_icon")
    var leftIcon: IconData? = null



    @Expose
    @SerializedName("title")
    var title: RichTextData? = null


    @Expose
    @SerializedName("subtitle")
    var subtitle: RichTextData? = null


    @Expose
    @SerializedName("bg_color")
    var bgColor: ColorData? = null



    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemHeaderResponseData) return false
        if (leftIcon != other.leftIcon) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (bgColor != other.bgColor) return false

        return true
    }

    /**
     * With all four null the result is 0; with only bgColor set it is exactly bgColor's hash,
     * because that value is folded in last.
     */
    override fun hashCode(): Int {
        var result = leftIcon?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (bgColor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ItemHeaderResponseData(leftIcon=$leftIcon, title=$title, subtitle=$subtitle, bgColor=$bgColor)"
    }

}
