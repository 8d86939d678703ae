/*
 * Describes a badge that Gson fills from JSON keys such as title, bg_color, border_color and size.
 * Title, right icon, both colors and size are mutable and readable, while subtitle, underline and
 * corner radius are set only by parsing. No equals or hashCode is defined, so badges compare by
 * identity.
 */
package app.rating2

import app.alert.data.ColorData
import app.alert.data.IconData
import app.ui.label.RichTextData
import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BadgeData : Serializable {
    @SerializedName("subtitle")
    @Expose
    private var subtitle: RichTextData? = null

    /**
     * Each public property renames its JVM getter with a Value suffix so that it does not clash
     * with the hand-written getter of the same name below.
     */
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

    @SerializedName("show_underline")
    @Expose
    private var showUnderline: Boolean? = null

    @SerializedName("corner_radius")
    @Expose
    private var cornerRadius: Int? = null

    fun getBgColor(): ColorData? {
        return bgColor
    }

    fun getBorderColor(): ColorData? {
        return borderColor
    }

    fun getRightIcon(): IconData? {
        return rightIcon
    }

    fun getSize(): String? {
        return size
    }

    fun getTitle(): RichTextData? {
        return title
    }

}
