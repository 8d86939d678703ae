/*
 * Gson-mapped data for a watermark view: a rich-text label, an image and a background color.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.alert.data.ColorData
import app.ui.label.RichTextData
import image.model.ImageModel
import java.io.Serializable

/**
 * All values are read-only and default to null. imageData and bgColorData map to the JSON keys
 * image and bg_color.
 */
data class WatermarkBottomViewData(

    @SerializedName("label")
    @Expose
    val label: RichTextData? = null,

    @SerializedName("image")
    @Expose
    val imageData: ImageModel? = null,

    @SerializedName("bg_color")
    @Expose
    val bgColorData: ColorData? = null
) : Serializable
