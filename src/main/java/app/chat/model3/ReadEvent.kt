/*
 * Records one read receipt: who read it, by client id, user id, name and photo URL, and when, as a
 * Long timestamp.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReadEvent(
    @SerializedName("clientId") @Expose var clientId: Int? = null,
    @SerializedName("userId") @Expose var userId: String? = null,
    @SerializedName("userName") @Expose var userName: String? = null,
    @SerializedName("photoUrl") @Expose var photoUrl: String? = null,
    @SerializedName("timestamp") @Expose var timestamp: Long? = null
) : Serializable
