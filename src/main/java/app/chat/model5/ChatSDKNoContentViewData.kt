/*
 * Serializable data class for what an empty-content view shows; only message must be given, and
 * every other field defaults to null.
 */
package app.chat.model5

import app.ui.label.RichTextData
import image.model.ImageModel
import java.io.Serializable
import symelix.TextData

data class ChatSDKNoContentViewData(
    val title: RichTextData? = null,
    val message: RichTextData?,
    val centerImageRes: Int? = null,
    val centerButtonData: TextData? = null,
    val bottomButtonData: TextData? = null,
    val centerImage: ImageModel? = null
) : Serializable
