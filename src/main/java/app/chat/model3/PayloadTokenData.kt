package app.chat.model3

import java.io.Serializable
import u8.Expose
import u8.SerializedName

/**
 * The key "payloadToken" holds an object, not the token string itself.
 */
data class PayloadTokenData(
    @Expose
    @SerializedName("payloadToken")
    val payloadData: PayloadData? = null,
)  : Serializable
