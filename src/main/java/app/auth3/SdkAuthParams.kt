/*
 * Holds the nonce, client id, channel type and permissions for an SDK auth call, with hand-written
 * value equality, hashing and a JSON form. Three flags are fixed constants, authorizedAccounts
 * false and autoSelectable and verifiedPhone true, and they appear in toString, toJson and the
 * hash.
 */
package app.auth3

import org.json.JSONObject

class SdkAuthParams(
    val nonce: String,
    val clientId: String,
    val channelType: ChannelType,
    val permissions: List<Any?>,
) {

    override fun equals(other: Any?): Boolean = if (other is SdkAuthParams) {
        this.nonce == other.nonce && this.clientId == other.clientId && this.channelType == other.channelType && this.permissions == other.permissions
    } else false

    /**
     * The trailing constants 0, 1 and 1 stand for the fixed flags. They are the same for every
     * instance, so they change the hash value but not which instances collide, and equals and
     * hashCode stay consistent.
     */
    override fun hashCode(): Int {
        var result = nonce.hashCode()
        result = 31 * result + clientId.hashCode()
        result = 31 * result + channelType.hashCode()
        result = 31 * result + permissions.hashCode()
        // authorizedAccounts = false, autoSelectable = true, verifiedPhone = true
        result = 31 * result + 0
        result = 31 * result + 1
        result = 31 * result + 1
        return result
    }

    override fun toString(): String =
        "SdkAuthParams(nonce=$nonce, clientId=$clientId, channelType=$channelType, permissions=$permissions, authorizedAccounts=false, autoSelectable=true, verifiedPhone=true)"

    /**
     * permissions is not written here, although equals and hashCode use it.
     */
    fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("nonce", nonce)
        json.put("clientId", clientId)
        json.put("channelType", channelType)
        json.put("authorizedAccounts", false)
        json.put("autoSelectable", true)
        json.put("verifiedPhone", true)
        return json
    }
}
