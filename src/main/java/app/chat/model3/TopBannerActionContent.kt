/*
 * Holds one top-banner action item from JSON: a status string, a numeric id, a rich-text title, an
 * image, an icon and a background color. All are nullable and null by default.
 */
package app.chat.model3

import app.alert.data.ColorData
import app.alert.data.IconData
import app.ui.label.RichTextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import image.model.ImageModel
import java.io.Serializable

data class TopBannerActionContent(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("id") val id: Int? = null,
    @Expose @SerializedName("title") val title: RichTextData? = null,
    @Expose @SerializedName("image") val image: ImageModel? = null,
    @Expose @SerializedName("icon") val icon: IconData? = null,
    @Expose @SerializedName("backgroundColor") val backgroundColor: ColorData? = null
): Serializable
