package api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Part of a multipart upload used to indicate when the multipart upload
 * has been completed.
 * @param[partNumber] Number of the part
 * @param[etag] Etag of uploaded object
 */
data class CompleteUploadedPart(
    @Expose
    @SerializedName("partNumber")
    val partNumber: Int,
    @Expose
    @SerializedName("etag")
    val etag: String
) : Serializable
