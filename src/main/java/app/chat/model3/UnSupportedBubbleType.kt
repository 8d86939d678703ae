/*
 * Keeps only the text sent for a chat bubble and compares and hashes instances by that text alone.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UnSupportedBubbleType : Serializable {
    @Expose
    @SerializedName("text")
    var text: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnSupportedBubbleType) return false

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        // A null text hashes to 0, and any two instances whose text is null are equal.
        return text?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "UnSupportedBubbleType(text=$text)"
    }
}
