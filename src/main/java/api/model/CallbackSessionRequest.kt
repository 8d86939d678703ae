/*
 * Request body that pairs a payload token with a target action. Both are optional, and default
 * Gson omits whichever is null.
 */
package api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CallbackSessionRequest(
    @SerializedName("payload_token") @Expose
    private val payloadToken: String? = null,
    @SerializedName("action") @Expose
    private val action: TargetInfo? = null
) : Serializable
