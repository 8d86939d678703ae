/*
 * Gson model of the reply to a dynamic-node tap. It adds a success flag, an internal message id
 * and a timestamp to what SessionMessagesResponse holds, and builds equals and hashCode from these
 * three.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DynamicNodeTapResponse: SessionMessagesResponse(),Serializable {

    @Expose
    @SerializedName("success")
    val success: Boolean? = null

    @Expose
    @SerializedName("internalMessageId")
    val internalMessageId: String? = null

    /**
     * Long? under the key timestamp. hashCode uses Long's own hash, which folds the high and low
     * 32 bits together.
     */
    @Expose
    @SerializedName("timestamp")
    val timestamp: Long? = null



    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DynamicNodeTapResponse) return false
        if (success != other.success) return false
        if (internalMessageId != other.internalMessageId) return false
        if (timestamp != other.timestamp) return false

        return true
    }

    /**
     * Example: success = false with the other two null gives 1237 * 31 * 31 = 1188757.
     */
    override fun hashCode(): Int {
        var result = success?.hashCode() ?: 0
        result = 31 * result + (internalMessageId?.hashCode() ?: 0)
        result = 31 * result + (timestamp?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DynamicNodeTapResponse(success=$success, internalMessageId=$internalMessageId, timestamp=$timestamp)"
    }

}
