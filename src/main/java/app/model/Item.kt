/*
 * Config model for an item with optional icons, title, enabled flag and dimensions. It narrows id
 * to non-null.
 */
package app.model

import app.ui.label.RichTextData

class Item(
    override val id: String,
    val leftIcon: RichTextData?,
    val rightIcon: RichTextData?,
    val title: String?,
    val enabled: Boolean?,
    val trailingIcon: RichTextData?,
    val width: Int?,
    val height: Int?
) : Identifiable {
    /**
     * Mutable, and exposed to Java as a plain field.
     */
    @JvmField
    var cachedImage: RichTextData? = null
}
