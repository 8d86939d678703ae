package api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Object that is sent as the request body for the upload completion endpoint
 * @param[files] List of [CompleteUploadedFile]
 * @param[clientId] Client ID to send message to
 */
data class CompleteUploadedFileBody(
    @Expose
    @SerializedName("files")
    val files: List<CompleteUploadedFile>,
    @Expose
    @SerializedName("sendMessageToClientID")
    val clientId: Int?
) : Serializable
