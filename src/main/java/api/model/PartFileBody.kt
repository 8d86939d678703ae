/*
 * Wraps the list of PartFile entries under the JSON key "parts" to form one request body.
 */
package api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PartFileBody(
    @SerializedName("parts")
    @Expose
    private val parts: List<PartFile>
) : Serializable
