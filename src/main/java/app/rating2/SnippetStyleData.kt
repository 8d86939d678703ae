/*
 * Holds snippet styling that Gson reads from the title, subtitle, right_icon, color, size and
 * show_underline keys. Every field is a public var with an explicit getter. equals and hashCode
 * are not overridden, so instances compare by identity.
 */
package app.rating2

import app.alert.data.ColorData
import app.alert.data.IconData
import app.ui.label.RichTextData
import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SnippetStyleData : Serializable {
    /**
     * Getters get a Value suffix on the JVM so they do not clash with the explicit get functions
     * below.
     */
    @SerializedName("subtitle")
    @Expose
    @get:JvmName("subtitleValue") var subtitle: RichTextData? = null

    @SerializedName("title")
    @Expose
    @get:JvmName("titleValue") var title: RichTextData? = null

    @SerializedName("right_icon")
    @Expose
    @get:JvmName("rightIconValue") var rightIcon: IconData? = null

    @SerializedName("bg_color")
    @Expose
    @get:JvmName("bgColorValue") var bgColor: ColorData? = null

    @SerializedName("border_color")
    @Expose
    @get:JvmName("borderColorValue") var borderColor: ColorData? = null

    @SerializedName("size")
    @Expose
    @get:JvmName("sizeValue") var size: String? = null

    /**
     * Boolean? keeps three states, so a missing show_underline key stays null and is distinct from
     * an explicit false.
     */
    @SerializedName("show_underline")
    @Expose
    @get:JvmName("showUnderlineValue") var showUnderline: Boolean? = null

    fun getBgColor(): ColorData? {
        return bgColor
    }

    fun getBorderColor(): ColorData? {
        return borderColor
    }

    fun getRightIcon(): IconData? {
        return rightIcon
    }

    fun getShowUnderline(): Boolean? {
        return showUnderline
    }

    fun getSubtitle(): RichTextData? {
        return subtitle
    }

    fun getSize(): String? {
        return size
    }

    fun getTitle(): RichTextData? {
        return title
    }

}
