/*
 * Holds a rating block's title, subtitle, icon, colors and alignment as Gson reads them from JSON.
 * Only the title can change after parsing. equals and hashCode cover all six fields, including the
 * private container color and alignment, so the two stay consistent with each other.
 */
package app.rating2

import app.alert.data.ColorData
import app.alert.data.IconData
import app.ui.label.RichTextData
import java.io.Serializable
import symelix.TextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BlockRatingItemData : Serializable {
    /**
     * The title is a var while the other fields are val, so only the title can be replaced after
     * parsing. The Value-suffixed JVM getters avoid clashing with the explicit getters.
     */
    @SerializedName("title")
    @Expose
    @get:JvmName("titleValue") var title: RichTextData? = null

    @SerializedName("subtitle")
    @Expose
    @get:JvmName("subtitleValue") val subtitle: TextData? = null

    @SerializedName("icon")
    @Expose
    @get:JvmName("iconValue") val icon: IconData? = null

    @SerializedName("container_bg_color")
    @Expose
    private val containerBgColor: ColorData? = null

    @SerializedName("star_bg_color")
    @Expose
    @get:JvmName("starBgColorValue") val starBgColor: ColorData? = null

    @SerializedName("alignment")
    @Expose
    private val alignment: String? = null

    fun getIcon(): IconData? {
        return icon
    }

    fun getStarBgColor(): ColorData? {
        return starBgColor
    }

    fun getSubtitle(): TextData? {
        return subtitle
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlockRatingItemData) return false

        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (icon != other.icon) return false
        if (containerBgColor != other.containerBgColor) return false
        if (starBgColor != other.starBgColor) return false
        if (alignment != other.alignment) return false

        return true
    }

    fun getTitle(): RichTextData? {
        return title
    }

    override fun hashCode(): Int {
        // A 31-based fold in field order. With only icon set and its hash equal to 7, the steps
        // give 0, 0, 7, 217, 6727 and finally 208537, because each later null field multiplies by
        // 31 and adds 0.
        var result: Int = if (title != null) title.hashCode() else 0
        result = 31 * result + (if (subtitle != null) subtitle.hashCode() else 0)
        result = 31 * result + (if (icon != null) icon.hashCode() else 0)
        result = 31 * result + (if (containerBgColor != null) containerBgColor.hashCode() else 0)
        result = 31 * result + (if (starBgColor != null) starBgColor.hashCode() else 0)
        result = 31 * result + (if (alignment != null) alignment.hashCode() else 0)
        return result
    }

    /**
     * toString labels containerBgColor as blockColor and gives the title, subtitle and icon a Data
     * suffix.
     */
    override fun toString(): String {
        return "BlockRatingItemData(titleData=$title, subtitleData=$subtitle, iconData=$icon, blockColor=$containerBgColor, starBgColor=$starBgColor, alignment=$alignment)"
    }

}
