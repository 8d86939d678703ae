/*
 * Text payload with its metadata map. Its type defaults to "text" when built in Kotlin, which
 * marks the kind of payload.
 */
package api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TextResponse(
    @SerializedName("meta_data") @Expose private val metaData: Map<String, String>,
    @SerializedName("text") @Expose private val text: String,
    @SerializedName("type")
    @Expose
    private var type: String? = "text"
) : Serializable
