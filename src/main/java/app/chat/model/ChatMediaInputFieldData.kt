/*
 * Identifiable input-field model with a title, star-projected attachment methods, picked media
 * files and error text; errorText is exposed to Java as a bare field.
 */
package app.chat.model

import app.model.Identifiable
import app.ui.label.RichTextData

data class ChatMediaInputFieldData(
    override val id: String?,
    val inputTitle: RichTextData?,
    val attachmentMethods: ArrayList<*>,
    var mediaFiles: List<*>? = null,
    @JvmField var errorText: RichTextData? = null,
) : Identifiable
