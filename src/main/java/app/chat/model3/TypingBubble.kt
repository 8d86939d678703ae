/*
 * Gson model of a typing bubble holding an owner image and a typing animation, both nullable and
 * mutable, compared by value.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import image.model.ImageData
import image.model.ImageModel
import java.io.Serializable

class TypingBubble:Serializable{

    /**
     * Read from the snake_case key owner_image, like typing_animation below.
     */
    @Expose
    @SerializedName("owner_image")
    var ownerImage: ImageModel? = null

    @Expose
    @SerializedName("typing_animation")
    var typingAnimation: ImageData? = null


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypingBubble) return false
        if (ownerImage != other.ownerImage) return false
        if (typingAnimation != other.typingAnimation) return false

        return true
    }

    /**
     * With both null the result is 0; with only the animation set it is exactly the animation's
     * hash, because that value is folded in last.
     */
    override fun hashCode(): Int {
        var result = ownerImage?.hashCode() ?: 0
        result = 31 * result + (typingAnimation?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TypingBubble(ownerImage=$ownerImage, typingAnimation=$typingAnimation)"
    }

}
