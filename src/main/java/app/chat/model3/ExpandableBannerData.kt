/*
 * Describes a banner read from JSON: a header, a rich-text body, background and border colors, a
 * flag for whether it can expand, and a height ratio. Every field is nullable.
 */
package app.chat.model3

import app.alert.data.ColorData
import app.ui.label.RichTextData
import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ExpandableBannerData(
    @Expose @SerializedName("header") val headerData: ChatHeaderData?,
    @Expose @SerializedName("body") val body: RichTextData?,
    @Expose @SerializedName("bg_color") val bgColor: ColorData?,
    @Expose @SerializedName("border_color") val borderColor: ColorData?,
    @Expose @SerializedName("is_Expandable") val isExpandable: Boolean?,
    @Expose @SerializedName("height_ratio") val heightRatio: Float?
) : Serializable
