package app.chat.model

import java.io.Serializable

/**
 * Media kinds (mime filters) an attachment option accepts; [items] is the list the picker reads.
 */
data class AttachmentIconList(
    val allowedMediaTypes: List<String>? = null
) : Serializable {
    val items: List<String>? get() = allowedMediaTypes
}
