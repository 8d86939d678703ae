/*
 * Describes a triangle indicator that Gson reads from the direction, color, left_offset and
 * position keys. No field can change after parsing. direction has no getter, but it takes part in
 * equals, hashCode and toString along with the other three fields.
 */
package app.rating2

import app.alert.data.ColorData
import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TriangleData : Serializable {
    @SerializedName("direction")
    @Expose
    private val direction: String? = null

    /**
     * Value-suffixed JVM getters keep these properties from clashing with the explicit
     * getColorData, getLeftOffset and getPosition.
     */
    @SerializedName("color")
    @Expose
    @get:JvmName("colorDataValue") val colorData: ColorData? = null

    @SerializedName("left_offset")
    @Expose
    @get:JvmName("leftOffsetValue") val leftOffset: Int? = null

    @SerializedName("position")
    @Expose
    @get:JvmName("positionValue") val position: String? = null

    fun getColorData(): ColorData? {
        return colorData
    }

    fun getLeftOffset(): Int? {
        return leftOffset
    }

    fun getPosition(): String? {
        return position
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TriangleData) return false

        if (direction != other.direction) return false
        if (colorData != other.colorData) return false
        if (leftOffset != other.leftOffset) return false
        if (position != other.position) return false

        return true
    }

    override fun hashCode(): Int {
        // With direction and color null, leftOffset 5 and position null, the fold gives 0, then 0,
        // then 5, then 31 * 5 = 155.
        var result: Int = if (direction != null) direction.hashCode() else 0
        result = 31 * result + (if (colorData != null) colorData.hashCode() else 0)
        result = 31 * result + (if (leftOffset != null) leftOffset.hashCode() else 0)
        result = 31 * result + (if (position != null) position.hashCode() else 0)
        return result
    }

    override fun toString(): String {
        return "TriangleData(direction=$direction, colorData=$colorData, leftOffset=$leftOffset, position=$position)"
    }

}
