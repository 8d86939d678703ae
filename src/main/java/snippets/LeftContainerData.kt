package snippets

import app.alert.data.ColorData
import app.alert.data.TagSnippetData
import image.model.ImageModel
import java.io.Serializable
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Holds a single image and an image list side by side. Every field, including cornerRadius,
 * defaults to null when absent.
 */
data class LeftContainerData(
    @a_2 @c_2("image") val imageData: ImageModel? = null,
    @a_2 @c_2("images") val images: List<ImageModel>? = null,
    @a_2 @c_2("bg_image") val bgImageData: ImageModel? = null,
    @a_2 @c_2("bg_color") val bgColorData: ColorData? = null,
    @a_2 @c_2("top_left_image") val topLeftImageData: ImageModel? = null,
    @a_2 @c_2("bottom_container") val bottomContainerData: BottomContainerData? = null,
    @a_2 @c_2("corner_radius") val cornerRadius: Float? = null,
    @a_2 @c_2("bottom_left_tag") val bottomLeftTagData: TagSnippetData? = null,
) : Serializable
