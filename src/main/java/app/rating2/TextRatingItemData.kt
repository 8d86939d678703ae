/*
 * One text rating entry with a title, a subtitle and a star icon flag that defaults to false when
 * the JSON omits it.
 */
package app.rating2

import app.ui.label.RichTextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TextRatingItemData(
    @SerializedName("title") @Expose var title: RichTextData? = null,
    @SerializedName("subtitle") @Expose val subtitle: RichTextData? = null,
    @SerializedName("star_icon_visibility") @Expose var starIconVisibility: Boolean? = false
) : Serializable {
    /**
     * Uses a 31-multiplier scheme and adds 0 for each null. Example: title hash 1, no subtitle and
     * false (hash 1237) give 1, then 31, then 2198, then 68138.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (starIconVisibility?.hashCode() ?: 0)
        // the layout config slot is always null and adds nothing but the multiplier
        return 31 * result
    }

    override fun toString(): String {
        return "TextRatingItemData(title=$title, subtitle=$subtitle, showStarDrawable=$starIconVisibility, layoutConfigData=${null})"
    }
}
