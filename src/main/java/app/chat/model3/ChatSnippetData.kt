package app.chat.model3

import java.io.Serializable

/**
 * A snippet in a chat response: its type and the data decoded for that type (null when the type
 * is unknown). Read by ChatSnippetJsonDeserializer.
 */
data class ChatSnippetData(
    val type: String?,
    val data: Any?
) : Serializable
