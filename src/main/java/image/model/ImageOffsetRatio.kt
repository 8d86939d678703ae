/*
 * Holds optional horizontal and vertical offset ratios for an image, read from JSON and null when
 * absent.
 */
package image.model

import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ImageOffsetRatio(
    @Expose
    @SerializedName("horizontal")
    val horizontal : Float? = null,
    @Expose
    @SerializedName("vertical")
    val vertical : Float? = null
) : Serializable
