/*
 * Holds one key-value pair of rich text for a card, with equality and hashing over both parts.
 */
package app.chat.model5

import app.ui.label.RichTextData
import java.io.Serializable

class ZiaCardItemContent(val key: RichTextData, val value: RichTextData) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZiaCardItemContent) return false

        if (key != other.key) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        // For example, a key hashing to 1 and a value hashing to 2 give 31 * 1 + 2 = 33.
        var result = key.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return "ZiaCardItemContent(key=$key, value=$value)"
    }


}
