package app.chat.ui

import app.alert.data.ColorData
import app.alert.data.IconData
import app.ui.label.RichTextData
import image.model.ImageModel
import java.io.Serializable

/**
 * What TopInfoBannerSnippet shows: the message, an optional image and icon, and the background
 * colour (yellow 200 when null). id is the banner's identifier.
 */
data class TopInfoBannerData(
    val id: Int?,
    val message: RichTextData?,
    val image: ImageModel?,
    val icon: IconData?,
    val backgroundColor: ColorData?
) : Serializable
