package image.model

import com.google.gson.annotations.SerializedName

/** How an image fills its view ("scale_mode" in ImageModel). */
enum class ImageSource {
    @SerializedName("fit_xy")
    FIT_XY,

    @SerializedName("center_inside")
    CENTER_INSIDE,

    @SerializedName("center_crop")
    CENTER_CROP,

    @SerializedName("center")
    CENTER,
}
