package image.model

import java.io.Serializable
import u8.Expose
import u8.SerializedName

/**
 * The ratios are independent; either may be absent and null.
 */
data class ImageOffsetRatio(
    @Expose
    @SerializedName("horizontal")
    val horizontal : Float? = null,
    @Expose
    @SerializedName("vertical")
    val vertical : Float? = null
) : Serializable
