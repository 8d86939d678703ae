/*
 * Holds two nullable integers keyed offline and online, and compares and hashes on both.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PresenceStatusConfig(
    @Expose
    @SerializedName(value = "offline")
    var offline: Int? = null,

    @Expose
    @SerializedName(value = "online")
    var online: Int? = null

) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PresenceStatusConfig) return false

        if (offline != other.offline) return false
        if (online != other.online) return false

        return true
    }

    override fun hashCode(): Int {
        // Null and 0 both hash as 0, yet equals tells them apart. For example, offline 1 with a
        // null online gives 1, then 31 * 1 + 0 = 31.
        var result = offline ?: 0
        result = 31 * result + (online ?: 0)
        return result
    }

    override fun toString(): String {
        return "PresenceStatusConfig(offline=$offline, online=$online)"
    }
}
