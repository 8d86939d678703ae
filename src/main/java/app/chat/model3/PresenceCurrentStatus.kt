/*
 * Carries a numeric status and a last-seen time from JSON. Both are val, so once Gson fills them
 * by reflection the app cannot change them.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PresenceCurrentStatus : Serializable {

    @Expose
    @SerializedName("status")
    val status: Int? = null

    @Expose
    @SerializedName("lastSeenTime")
    val lastSeenTime: Long? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PresenceCurrentStatus) return false

        if (status != other.status) return false
        if (lastSeenTime != other.lastSeenTime) return false

        return true
    }

    override fun hashCode(): Int {
        // The Int status serves as its own hash, with null as 0. Status 2 with no lastSeenTime
        // gives 2 times 31 plus 0, which is 62.
        var result = status ?: 0
        result = 31 * result + (lastSeenTime?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PresenceCurrentStatus(status=$status, lastSeenTime=$lastSeenTime)"
    }
}
