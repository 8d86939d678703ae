/*
 * Describes which corners are rounded and by what integer radius. Code chooses the corners through
 * the constructor's bitmask, while Gson builds the object with the default mask, leaving the
 * corner flags null until JSON keys set them. Equality, hashing and toString cover all six fields.
 */
package app.alert.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

// Each set bit in notCorner leaves the matching corner flag unset (null).
class CornerRadiusData(notCorner: Int = 0b111111) : Serializable {
    /**
     * Bit 0b1. The default 0b111111 leaves every corner null, and bits above 0b1000 are ignored.
     * Example: notCorner = 0b0101 gives topLeft null, topRight true, bottomRight null, bottomLeft
     * true.
     */
    @SerializedName("top_left")
    @Expose
    val topLeft: Boolean? = if ((notCorner and 0b1) != 0) null else true

    /**
     * Bit 0b10. A clear bit gives true and a set bit gives null, so the constructor never yields
     * false; only JSON can supply false.
     */
    @SerializedName("top_right")
    @Expose
    val topRight: Boolean? = if ((notCorner and 0b10) != 0) null else true

    /**
     * Bit 0b100. For example, notCorner = 0b1011 clears only this bit, so bottomRight alone is
     * true.
     */
    @SerializedName("bottom_right")
    @Expose
    val bottomRight: Boolean? = if ((notCorner and 0b100) != 0) null else true

    /**
     * Bit 0b1000 is the highest bit read, so notCorner = 0 makes all four corners true.
     */
    @SerializedName("bottom_left")
    @Expose
    val bottomLeft: Boolean? = if ((notCorner and 0b1000) != 0) null else true

    /**
     * Starts false rather than null, so an absent key reads as false, unlike the corner flags.
     */
    @SerializedName("all")
    @Expose
    val all: Boolean? = false

    @SerializedName("corner_radius")
    @Expose
    val cornerRadius: Int? = null

    /**
     * All six fields take part, so two instances with the same corners but different cornerRadius
     * are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CornerRadiusData) return false

        if (topLeft != other.topLeft) return false
        if (topRight != other.topRight) return false
        if (bottomRight != other.bottomRight) return false
        if (bottomLeft != other.bottomLeft) return false
        if (all != other.all) return false
        if (cornerRadius != other.cornerRadius) return false

        return true
    }

    /**
     * Null counts as 0, so a default-built instance hashes to 31 times the hash of all=false.
     */
    override fun hashCode(): Int {
        var result = topLeft?.hashCode() ?: 0
        result = 31 * result + (topRight?.hashCode() ?: 0)
        result = 31 * result + (bottomRight?.hashCode() ?: 0)
        result = 31 * result + (bottomLeft?.hashCode() ?: 0)
        result = 31 * result + (all?.hashCode() ?: 0)
        result = 31 * result + (cornerRadius?.hashCode() ?: 0)
        return result
    }

    /**
     * The output labels corners as isTopLeft and so on and shows all as isRounded, not under the
     * property names.
     */
    override fun toString(): String {
        return "CornerRadiusData(isTopLeft=$topLeft, isTopRight=$topRight, isBottomRight=$bottomRight, isBottomLeft=$bottomLeft, isRounded=$all, cornerRadius=$cornerRadius)"
    }

}
