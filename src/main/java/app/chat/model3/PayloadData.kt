package app.chat.model3

import java.io.Serializable
import u8.Expose
import u8.SerializedName

/**
 * Nested under "payloadToken" in PayloadTokenData, so the token is read at payloadToken.token.
 */
data class PayloadData(
    @Expose
    @SerializedName("token")
    val token: String? = null,
)  : Serializable
