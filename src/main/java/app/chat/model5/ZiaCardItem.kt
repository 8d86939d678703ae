/*
 * Serializable card item with optional margin text, untyped item list and rich content.
 */
package app.chat.model5

import java.io.Serializable
import app.ui.label.RichTextData

data class ZiaCardItem(
    val margin: String?,
    val items: ArrayList<*>?,
    val content: RichTextData?
) : Serializable
