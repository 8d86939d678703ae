/*
 * Holds the optional bottom strip of an alert, read by Gson from the bg_color and title keys. It
 * compares by value over both fields, and any missing key stays null.
 */
package app.alert.data

import app.ui.label.RichTextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AlertBottomContainer : Serializable {
    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null

    @SerializedName("title")
    @Expose
    val titleData: RichTextData? = null

    /**
     * Two instances are equal when both fields match, and null equals only null; hashCode below
     * mixes the same two fields, so equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlertBottomContainer) return false

        if (bgColor != other.bgColor) return false
        if (titleData != other.titleData) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field counts as 0, so an instance with both fields null hashes to 31*0+0 = 0.
        var result = bgColor?.hashCode() ?: 0
        result = 31 * result + (titleData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AlertBottomContainer(bgColor=$bgColor, titleData=$titleData)"
    }
}
