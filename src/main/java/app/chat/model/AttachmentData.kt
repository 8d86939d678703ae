/*
 * Serializable, all-optional attachment model with image source, icon, title, two labels, media id
 * and color pair; each non-null field value must itself be serializable.
 */
package app.chat.model

import app.ui.label.RichTextData
import image.model.ImageModel
import java.io.Serializable
import symelix.TextData

class AttachmentData(
    val source: ImageModel?,
    val icon: RichTextData?,
    val title: RichTextData?,
    val primaryLabel: TextData?,
    val secondaryLabel: TextData?,
    val mediaId: String?,
    val options : ColorPairData?
) : Serializable
