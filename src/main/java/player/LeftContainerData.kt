package player

import app.alert.data.ColorData
import app.alert.data.IconData
import app.config3.LayoutConfigData
import app.data.snippet.BackgroundColorHolder
import app.ui.label.RichTextData
import image.model.ImageModel
import java.io.Serializable
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field has a default, so an instance can be built with no arguments. imageLayoutConfigData
 * carries no annotations and is never null.
 */
data class LeftContainerData(
    @c_2("title") @a_2 val titleData: RichTextData?= null,
    @c_2("image") @a_2 val imageData: ImageModel?= null,
    @c_2("top_left_image") @a_2 val topLeftImageData: ImageModel?= null,
    @c_2("icon") @a_2 val icon: IconData?= null,
    @c_2("bg_color") @a_2 override var bgColor: ColorData?= null,
    @c_2("should_align_image") @a_2 val shouldAlignImage: Boolean?= null,
    val imageLayoutConfigData: LayoutConfigData = LayoutConfigData()
): Serializable, BackgroundColorHolder
