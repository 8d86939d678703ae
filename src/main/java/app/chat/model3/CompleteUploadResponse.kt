/*
 * Maps a JSON response made of an id, a timestamp, a success flag, a message body, a file list and
 * session data, all nullable and set by Gson from the matching keys. equals and hashCode cover all
 * six fields, so the nested types take part through their own equality.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CompleteUploadResponse : Serializable {

    @Expose
    @SerializedName("internalMessageId")
    var internalMessageId: String? = null

    @Expose
    @SerializedName("timestamp")
    var timestamp: Long? = null

    @Expose
    @SerializedName("success")
    var success: Boolean? = null

    @Expose
    @SerializedName("message")
    var message: MessageBody? = null

    @Expose
    @SerializedName("files")
    var files: List<UploadedFileResponse>? = null

    @Expose
    @SerializedName("sessionInfo")
    var sessionInfo: SessionInfo? = null


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompleteUploadResponse) return false

        if (internalMessageId != other.internalMessageId) return false
        if (timestamp != other.timestamp) return false
        if (success != other.success) return false
        if (message != other.message) return false
        // The file lists compare element by element and in order, so the same files in a different
        // order count as unequal.
        if (files != other.files) return false
        if (sessionInfo != other.sessionInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = internalMessageId?.hashCode() ?: 0
        result = 31 * result + (timestamp?.hashCode() ?: 0)
        result = 31 * result + (success?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (files?.hashCode() ?: 0)
        result = 31 * result + (sessionInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // sessionInfo prints under the label session, so log text does not show the field's own
        // name.
        return "CompleteUploadResponse(internalMessageId=$internalMessageId, timestamp=$timestamp, success=$success, message=$message, files=$files, session=$sessionInfo)"
    }
}
