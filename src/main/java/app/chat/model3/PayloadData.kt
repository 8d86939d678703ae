/*
 * Wraps a single token string read from the "token" key.
 */
package app.chat.model3

import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * token is a val, so it can't be reassigned after construction.
 */
data class PayloadData(
    @Expose
    @SerializedName("token")
    val token: String? = null,
)  : Serializable
