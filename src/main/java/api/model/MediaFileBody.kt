/*
 * Wraps a list of MediaFile entries under the JSON key "files" to form one request body.
 */
package api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MediaFileBody(
    @SerializedName("files")
    @Expose
    private val files: List<MediaFile>
) : Serializable
