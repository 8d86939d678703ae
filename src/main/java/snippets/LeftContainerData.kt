/*
 * Gson-parsed settings for a left-hand container: its images (single, list, background and
 * top-left), background colour, corner radius, a bottom-left tag and a nested BottomContainerData.
 * Each field is nullable with a null default, so a missing JSON key leaves it unset.
 */
package snippets

import app.alert.data.ColorData
import app.alert.data.TagSnippetData
import image.model.ImageModel
import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LeftContainerData(
    @Expose @SerializedName("image") val imageData: ImageModel? = null,
    @Expose @SerializedName("images") val images: List<ImageModel>? = null,
    @Expose @SerializedName("bg_image") val bgImageData: ImageModel? = null,
    @Expose @SerializedName("bg_color") val bgColorData: ColorData? = null,
    @Expose @SerializedName("top_left_image") val topLeftImageData: ImageModel? = null,
    @Expose @SerializedName("bottom_container") val bottomContainerData: BottomContainerData? = null,
    @Expose @SerializedName("corner_radius") val cornerRadius: Float? = null,
    @Expose @SerializedName("bottom_left_tag") val bottomLeftTagData: TagSnippetData? = null,
) : Serializable
