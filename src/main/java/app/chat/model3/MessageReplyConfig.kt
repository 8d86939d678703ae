/*
 * Wraps one nullable flag read from the JSON key enabled, and equality follows that flag alone.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MessageReplyConfig : Serializable {

    @Expose
    @SerializedName("enabled")
    var isEnabled: Boolean? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageReplyConfig) return false

        if (isEnabled != other.isEnabled) return false

        return true
    }

    override fun hashCode(): Int {
        // Null hashes to 0, while true and false take Boolean's own distinct hashes, so each of
        // the three states gets its own hash.
        return isEnabled?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "MessageReplyConfig(isEnabled=$isEnabled)"
    }
}
