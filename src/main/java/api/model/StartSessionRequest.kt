/*
 * Request body that opens a session with an optional payload token, issue metadata under the key
 * "metadata" and a target action.
 */
package api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StartSessionRequest(
    @SerializedName("payloadToken") @Expose private val payloadToken: String? = null,
    @SerializedName("metadata") @Expose private val metaData: IssueMetaData? =  null,
    @SerializedName("action") @Expose private val action: TargetInfo? = null
) : Serializable
