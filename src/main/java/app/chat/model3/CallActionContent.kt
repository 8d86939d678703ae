/*
 * Holds a phone string and a deeplink string; both default to null, so either may be left out of
 * the JSON.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CallActionContent(
    @Expose
    @SerializedName("phone")
    val phone: String? = null,

    @Expose
    @SerializedName("deeplink")
    val deeplink: String? = null,
) : Serializable
