/*
 * Holds the left-hand content of a player container as read from JSON: title, images, icon,
 * background colour and an alignment flag. Each of these is nullable and defaults to null.
 */
package player

import app.alert.data.ColorData
import app.alert.data.IconData
import app.config3.LayoutConfigData
import app.data.snippet.BackgroundColorHolder
import app.ui.label.RichTextData
import image.model.ImageModel
import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LeftContainerData(
    @SerializedName("title") @Expose val titleData: RichTextData?= null,
    @SerializedName("image") @Expose val imageData: ImageModel?= null,
    @SerializedName("top_left_image") @Expose val topLeftImageData: ImageModel?= null,
    @SerializedName("icon") @Expose val icon: IconData?= null,
    @SerializedName("bg_color") @Expose override var bgColor: ColorData?= null,
    @SerializedName("should_align_image") @Expose val shouldAlignImage: Boolean?= null,
    val imageLayoutConfigData: LayoutConfigData = LayoutConfigData()
): Serializable, BackgroundColorHolder
