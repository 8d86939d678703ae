/*
 * Describes who sent a chat message: a numeric client id, string ids, a display name, an image,
 * header text and a designation, all read from JSON keys. Every field has a private setter. Equals
 * and hashCode cover all seven fields, so two parsed senders with identical data behave as the
 * same key in a map.
 */
package app.chat.model3

import app.ui.label.RichTextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import image.model.ImageModel
import java.io.Serializable

class SenderInfo : Serializable {

    @Expose
    @SerializedName("senderClientId")
    var senderClientId: Int? = null
        private set

    @Expose
    @SerializedName("senderInfoId")
    var senderInfoId: String? = null
        private set

    @Expose
    @SerializedName("senderId")
    var senderId: String? = null
        private set

    @Expose
    @SerializedName("senderName")
    var senderName: String? = null
        private set

    /**
     * Unlike the camel-case keys around it, this value is read from the snake-case key
     * sender_image.
     */
    @Expose
    @SerializedName("sender_image")
    var senderImage: ImageModel? = null
        private set

    /**
     * The header and designation are rich text, not plain strings, so their equality rests on
     * RichTextData's own equals.
     */
    @Expose
    @SerializedName("headerText")
    var headerText: RichTextData? = null
        private set

    @Expose
    @SerializedName("designation")
    var designation: RichTextData? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SenderInfo) return false

        if (senderClientId != other.senderClientId) return false
        if (senderInfoId != other.senderInfoId) return false
        if (senderId != other.senderId) return false
        if (senderName != other.senderName) return false
        if (senderImage != other.senderImage) return false
        if (headerText != other.headerText) return false
        if (designation != other.designation) return false

        return true
    }

    override fun hashCode(): Int {
        // All seven fields are folded left to right with a factor of 31. Int overflow wraps
        // silently, which is harmless for a hash.
        var result = senderClientId?.hashCode() ?: 0
        result = 31 * result + (senderInfoId?.hashCode() ?: 0)
        result = 31 * result + (senderId?.hashCode() ?: 0)
        result = 31 * result + (senderName?.hashCode() ?: 0)
        result = 31 * result + (senderImage?.hashCode() ?: 0)
        result = 31 * result + (headerText?.hashCode() ?: 0)
        result = 31 * result + (designation?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SenderInfo(senderClientId=$senderClientId, senderInfoId=$senderInfoId, senderId=$senderId, senderName=$senderName, senderImage=$senderImage, headerText=$headerText, designation=$designation)"
    }
}
