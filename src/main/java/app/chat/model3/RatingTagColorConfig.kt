/*
 * Groups the background, foreground and border colours of a rating tag, each optional and read
 * from its own JSON key. Two configs are equal only when all three colours match.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.alert.data.ColorData
import java.io.Serializable

class RatingTagColorConfig : Serializable {
    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null

    @SerializedName("color")
    @Expose
    val color: ColorData? = null

    @SerializedName("border_color")
    @Expose
    val borderColor: ColorData? = null

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is RatingTagColorConfig) {
            return false
        }
        val ratingTagColorConfig = obj as RatingTagColorConfig?
        return if (bgColor != ratingTagColorConfig!!.bgColor) {
            false
        } else if (color != ratingTagColorConfig.color) {
            false
        } else {
            borderColor == ratingTagColorConfig.borderColor
        }
    }

    override fun hashCode(): Int {
        // For example, with only borderColor set and hashing to 9, the result is (0*31+0)*31+9 =
        // 9.
        return ((bgColor?.hashCode() ?: 0) * 31 + (color?.hashCode() ?: 0)) * 31 + (borderColor?.hashCode() ?: 0)
    }

    override fun toString(): String {
        // The printed labels are the ratingTag… names, not the field names, so search logs by
        // these labels.
        return "RatingTagColorConfig(ratingTagBgColor=" + bgColor + ", ratingTagTextColor=" + color + ", ratingTagBorderColor=" + borderColor + ')'
    }
}
