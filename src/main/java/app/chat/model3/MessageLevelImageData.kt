/*
 * Wraps an optional bot image for a message, which Gson reads from the botImage key.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import image.model.ImageModel
import java.io.Serializable

class MessageLevelImageData : Serializable {

    @Expose
    @SerializedName("botImage")
    val botImage: ImageModel? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageLevelImageData) return false

        if (botImage != other.botImage) return false

        return true
    }

    /**
     * Delegates to the image's hash, so equal images give equal wrappers. An absent image hashes
     * to 0.
     */
    override fun hashCode(): Int {
        return botImage?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "MessageLevelImageData(botImage=$botImage)"
    }
}
