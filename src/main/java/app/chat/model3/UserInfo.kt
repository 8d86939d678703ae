/*
 * Identifies a user as read from JSON: an internal id, a display name, a user id and a numeric
 * client id. All are optional and default to null in the constructor.
 */
package app.chat.model3

import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserInfo(
    @Expose @SerializedName("internalUserId") val internalUserId: String? = null,
    @Expose @SerializedName("name") val userName: String? = null,
    @Expose @SerializedName("userID") val userId: String? = null,
    @Expose @SerializedName("clientID") val clientId: Int? = null,
) : Serializable
