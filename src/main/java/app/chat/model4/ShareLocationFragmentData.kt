/*
 * Supplies the button text, bottom title and placeholder text for sharing a location, plus an
 * optional parent message id that defaults to null.
 */
package app.chat.model4

import app.ui.label.RichTextData
import java.io.Serializable
import symelix.TextData

data class ShareLocationFragmentData(
    val parentMessageId: String? = null,
    val shareLocationButton: TextData,
    val bottomTitle: RichTextData,
    val placeholderText: RichTextData
) : Serializable
