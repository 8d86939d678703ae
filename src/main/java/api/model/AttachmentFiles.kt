/*
 * Holds one uploaded file entry for a Gson JSON body: the storage key, the upload id with its
 * finished parts, the media type and optional metadata. Each annotation fixes the JSON key for its
 * field.
 */
package api.model

import api.model.CompleteUploadedPart
import app.network4.ChatCoreMediaMetadata
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AttachmentFiles(
    @SerializedName("key") @Expose private val key : String,
    @SerializedName("completed_parts") @Expose private val completedParts : ArrayList<CompleteUploadedPart?>,
    @SerializedName("upload_id") @Expose private val uploadId : String,
    @SerializedName("media_type") @Expose private val mediaType : String,
    @SerializedName("metadata") @Expose private val metadata : ChatCoreMediaMetadata?,
) : Serializable
