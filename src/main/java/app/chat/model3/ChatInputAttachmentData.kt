/*
 * Carries an attachment input's limits and button settings, read from JSON, plus the files the
 * user has picked. isEmpty, isValid and remainingSlots all read the attachments list, so it must
 * be assigned before any of them runs.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ChatInputAttachmentData(
    @Expose @SerializedName("min_upload_count") val minUploadCount: Int?,
    @Expose @SerializedName("max_upload_count") val maxUploadCount: Int?,

    @Expose @SerializedName("file") val fileConfig: FileFlowAttachmentConfig?,
    @Expose @SerializedName("video") val videoConfig: VideoFlowAttachmentConfig?,

    @Expose @SerializedName("audio") val audioConfig: AudioAttachmentConfig?,
    @Expose @SerializedName("image") val imageConfig: ImageFlowAttachmentConfig?,

    @Expose @SerializedName("attachment_buttons") val attachmentButtons: List<ActionButton>?,
    @Expose @SerializedName("max_upload_count_breached_text") val maxUploadCountBreachedText: String?,

    @Expose @SerializedName("meta_data") val metaData: Map<String, String>?,
) : ChatInputData {

    override fun isEmpty(): Boolean {
        return attachments.isEmpty()
    }

    override fun isValid(): Boolean {
        // A null limit means no bound on that side. For example, with a minimum of 2 and one
        // attachment, this returns false.
        if(minUploadCount != null && attachments.size < minUploadCount){
            return false
        }

        if(maxUploadCount != null && attachments.size > maxUploadCount){
            return false
        }

        return true
    }

    fun remainingSlots(fallback: Int): Int {
        // For example, a max of 5 with 3 files gives 2. A null max with fallback 10 and 3 files
        // gives 7. The result goes negative once the count passes the limit.
        return (maxUploadCount ?: fallback) - attachments.size
    }

    /**
     * It is declared in the body, so it is left out of equals, hashCode, copy and toString.
     * Reading it before assignment throws.
     */
    lateinit var attachments: ArrayList<FileUploadInfo>
}
