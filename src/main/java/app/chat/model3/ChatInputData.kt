/*
 * Contract for serializable chat input payloads that can report whether they are empty and whether
 * they are valid.
 */
package app.chat.model3

import java.io.Serializable

interface ChatInputData : Serializable {
    fun isEmpty(): Boolean

    fun isValid(): Boolean
}
