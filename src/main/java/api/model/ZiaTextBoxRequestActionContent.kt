/*
 * Holds one non-null text string, which Gson writes under the JSON key "value".
 */
package api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ZiaTextBoxRequestActionContent(
    @Expose
    @SerializedName("value")
    val value: String
) : Serializable
