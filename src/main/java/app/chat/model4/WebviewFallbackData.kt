/*
 * Carries the user id, app client id, flow type and an optional conversation id for a webview
 * fallback; Gson writes them under keys that match the property names.
 */
package app.chat.model4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WebviewFallbackData(

    @SerializedName("userId")
    @Expose
    val userId: String,

    @SerializedName("appClientId")
    @Expose
    val appClientId: String,

    @SerializedName("flowType")
    @Expose
    val flowType: String,

    @SerializedName("conversationId")
    @Expose
    val conversationId: String?,

    ) : Serializable
