/*
 * Gson model for an uploaded file's storage key and content type, plus a mutable display name kept
 * outside the constructor.
 */
package api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MediaFile(
    @SerializedName("key")
    @Expose
    val key: String,

    @SerializedName("contentType")
    @Expose
    val contentType: String
) : Serializable {
    var displayName: String? = null
}
