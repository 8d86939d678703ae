/*
 * Serializable data class for a reply preview: a required internal message id and message text,
 * plus optional sender, left icon, thumbnail and background and separator colours.
 */
package app.chat.model5

import app.alert.data.ColorData
import app.alert.data.IconData
import app.ui.label.RichTextData
import image.model.ImageModel
import java.io.Serializable

data class ReplyData(
    val internalMessageId: String,
    val sender: OwnerData?,
    val leftIcon: IconData?,
    val message: RichTextData,
    val thumbImage: ImageModel?,
    val bgColor: ColorData?,
    val verticalSeparatorColor: ColorData?,
    val horizontalSeparatorColor: ColorData?) : Serializable {

}
