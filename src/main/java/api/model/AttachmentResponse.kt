/*
 * Wraps a metadata map and a list of uploaded files into one payload. Its type defaults to "media"
 * when the object is built in Kotlin.
 */
package api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AttachmentResponse(
    @SerializedName("meta_data")
    @Expose
    private val metaData: Map<String, String>,
    @SerializedName("files") @Expose private val files: ArrayList<AttachmentFiles>,
    @SerializedName("type")
    @Expose
    private var type: String? = "media"
) : Serializable
