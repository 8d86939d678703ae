/*
 * Describes one chat participant from JSON: display name, photo URL, user id, numeric client id
 * and presence. Each field is null when its key is missing.
 */
package app.chat.model3

import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ParticipantResponse(
    @Expose
    @SerializedName("name")
    val name: String?,
    @Expose
    @SerializedName("photoUrl")
    val photoUrl: String?,
    @Expose
    @SerializedName("userId")
    val userId: String?,
    @Expose
    @SerializedName("clientId")
    val clientId: Int?,
    @Expose
    @SerializedName("presence")
    val presence: Presence?
): Serializable
