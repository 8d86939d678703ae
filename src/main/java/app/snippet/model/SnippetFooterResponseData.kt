/*
 * Gson model for a snippet footer: a "type" string plus an untyped data payload.
 */
package app.snippet.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SnippetFooterResponseData(
    @Expose @SerializedName("type") val type: String? = null,
    val data: Any? = null
) : Serializable
