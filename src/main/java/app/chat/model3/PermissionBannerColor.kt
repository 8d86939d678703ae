/*
 * Groups the four colours of a permission banner, parsed by Gson, with hand-written value equality
 * over all four. The keys mix naming styles: three are camelCase and container_color is
 * snake_case, so each @SerializedName must match the payload exactly.
 */
package app.chat.model3

import app.alert.data.ColorData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All four colours are mutable, and a null colour hashes as 0. Two banners with the same colour in
 * every slot are equal.
 */
class PermissionBannerColor:Serializable {
    @SerializedName("bgColor") @Expose var bgColor: ColorData? = null
    @SerializedName("textColor") @Expose var textColor: ColorData? = null
    @SerializedName("iconColor") @Expose var iconColor: ColorData? = null
    @SerializedName("container_color") @Expose var containerColor: ColorData? = null

    override fun hashCode(): Int {
        var result = bgColor?.hashCode() ?: 0
        result = 31 * result + (textColor?.hashCode() ?: 0)
        result = 31 * result + (iconColor?.hashCode() ?: 0)
        result = 31 * result + (containerColor?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PermissionBannerColor) return false

        if (bgColor != other.bgColor) return false
        if (textColor != other.textColor) return false
        if (iconColor != other.iconColor) return false
        if (containerColor != other.containerColor) return false

        return true
    }

    override fun toString(): String {
        return "PermissionBannerColor(bgColor=$bgColor, textColor=$textColor, iconColor=$iconColor, containerColor=$containerColor)"
    }


}
