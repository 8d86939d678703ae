/*
 * Holds four optional corner radii as floats read from JSON. Equality and hashing cover all four
 * radii.
 */
package app.alert.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CornerConfig : Serializable {
    /**
     * Any float is stored as given; nothing here checks the sign or the unit.
     */
    @SerializedName("top_left_radius")
    @Expose
    private val topLeftRadius: Float? = null

    @SerializedName("top_right_radius")
    @Expose
    private val topRightRadius: Float? = null

    @SerializedName("bottom_left_radius")
    @Expose
    private val bottomLeftRadius: Float? = null

    @SerializedName("bottom_right_radius")
    @Expose
    private val bottomRightRadius: Float? = null

    /**
     * Radii compare one by one in declared order, and a null radius equals only another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CornerConfig) return false

        if (topLeftRadius != other.topLeftRadius) return false
        if (topRightRadius != other.topRightRadius) return false
        if (bottomLeftRadius != other.bottomLeftRadius) return false
        if (bottomRightRadius != other.bottomRightRadius) return false

        return true
    }

    /**
     * Each radius adds through a 31 multiplier, and null counts as 0. With all four radii null the
     * result is 0; with only bottomRightRadius set it equals that Float's own hashCode.
     */
    override fun hashCode(): Int {
        var result = topLeftRadius?.hashCode() ?: 0
        result = 31 * result + (topRightRadius?.hashCode() ?: 0)
        result = 31 * result + (bottomLeftRadius?.hashCode() ?: 0)
        result = 31 * result + (bottomRightRadius?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CornerConfig(topLeftRadius=$topLeftRadius, topRightRadius=$topRightRadius, bottomLeftRadius=$bottomLeftRadius, bottomRightRadius=$bottomRightRadius)"
    }
}
