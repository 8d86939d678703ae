/*
 * Records an event's client id, user id and timestamp, and compares instances on all three.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class EventUser(
        @Expose @SerializedName(value = "clientId") var clientId: Int? = null,
        @Expose @SerializedName(value = "userId") var userId: String? = null,
        @Expose @SerializedName(value = "timestamp") var timestamp: Long? = null
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventUser) return false

        if (clientId != other.clientId) return false
        if (userId != other.userId) return false
        if (timestamp != other.timestamp) return false

        return true
    }

    override fun hashCode(): Int {
        // clientId is an Int, so its value is used directly. For example, clientId 2 with a null
        // userId and a null timestamp gives 2, then 31 * 2 = 62, then 31 * 62 = 1922.
        var result = clientId ?: 0
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + (timestamp?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EventUser(clientId=$clientId, userId=$userId, timestamp=$timestamp)"
    }
}
