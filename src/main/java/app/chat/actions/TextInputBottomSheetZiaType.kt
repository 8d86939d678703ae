/*
 * Reply target for text input; type defaults to ZIA and ttl to 0.
 */
package app.chat.actions

data class TextInputBottomSheetZiaType(
    val parentMessageId: String,
    val type: String = "ZIA",
    val ttl: Long = 0
) : java.io.Serializable
