package image.model

import com.google.gson.annotations.SerializedName

/** Shape an image is cut to ("type" in ImageModel). */
enum class ImageScaleType {
    @SerializedName("circle")
    CIRCLE,

    @SerializedName("rounded")
    ROUNDED,
}
