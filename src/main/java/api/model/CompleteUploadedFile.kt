package api.model

import app.chat.model5.MediaMetaData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import api.model.AudioAttributes as AudioAttributes2
import java.io.Serializable

/**
 * Object for a completed file upload
 * @param[messageID] The id of the message
 * @param[conversationID] The id of the conversation that the message belongs to
 * @param[key] Key of the uploaded object
 * @param[caption] Caption of the object. Can be null
 * @param[width] Width of the object (used for images and videos)
 * @param[height] Height of the object (used for images and videos)
 * @param[uploadID] Multi part upload ID
 * @param[completedParts] Completed uploaded parts with part number and etag
 * @param[mediaType] Media type of the uploaded object
 * @param[metadata] Metadata of the uploaded media
 * @param[parentMessage] Parent message
 * @param[audioAttributes] Audio attributes used to display audio messages
 */
data class CompleteUploadedFile(
    @Expose
    @SerializedName("messageID")
    val messageID: String,
    @Expose
    @SerializedName("conversationID")
    val conversationID: String,
    @Expose
    @SerializedName("key")
    val key: String,
    @Expose
    @SerializedName("caption")
    val caption: String?,
    @Expose
    @SerializedName("width")
    val width: Int,
    @Expose
    @SerializedName("height")
    val height: Int,
    @Expose
    @SerializedName("uploadID")
    val uploadID: String,
    @Expose
    @SerializedName("completedParts")
    val completedParts: List<CompleteUploadedPart>,
    @Expose
    @SerializedName("mediaType")
    val mediaType: String,
    @Expose
    @SerializedName("metadata")
    val metadata: MediaMetaData?,
    @Expose
    @SerializedName("parentMessage")
    val parentMessage: ParentMessageRequest?,
    @Expose
    @SerializedName("audioAttributes")
    val audioAttributes: AudioAttributes2?,
    @Expose
    @SerializedName("videoAttributes")
    val videoAttributes: AudioAttributes2?,
    @Expose
    @SerializedName("pdfAttributes")
    val pdfAttributes: PDFAttributes?,
    @Expose
    @SerializedName("fileName")
    val fileName: String?,
    @Expose
    @SerializedName("pillId")
    val pillId: Int?
) : Serializable
