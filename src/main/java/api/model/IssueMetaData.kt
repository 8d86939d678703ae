/*
 * Gson model with one optional context string, sent under the JSON key "context".
 */
package api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class IssueMetaData(
    @SerializedName("context")
    @Expose
    private val context: String?
) : Serializable
