/*
 * Groups three nullable ColorData values that Gson reads from the bgColor, titleColor and
 * buttonColor keys, with equality over all three.
 */
package app.chat.model3

import app.alert.data.ColorData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ErrorBannerColor : Serializable {

    @Expose
    @SerializedName("bgColor")
    var bgColor: ColorData? = null

    @Expose
    @SerializedName("titleColor")
    var titleColor: ColorData? = null

    @Expose
    @SerializedName("buttonColor")
    var buttonColor: ColorData? = null


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorBannerColor) return false

        if (bgColor != other.bgColor) return false
        if (titleColor != other.titleColor) return false
        if (buttonColor != other.buttonColor) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the three hashes with multiplier 31, counting null as 0. An instance whose
        // colors are all null hashes to 0, which agrees with equals treating two all-null
        // instances as equal.
        var result = bgColor?.hashCode() ?: 0
        result = 31 * result + (titleColor?.hashCode() ?: 0)
        result = 31 * result + (buttonColor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ErrorBannerColor(bgColor=$bgColor, titleColor=$titleColor, buttonColor=$buttonColor)"
    }
}
