/*
 * Tracks one file upload: its fixed id, a mutable status and URI string, and the uploaded and
 * pending attachment data.
 */
package app.chat.model3

import app.network4.ChatCoreMediaMetadata
import app.network4.MediaUploadedData
import java.io.Serializable

class FileUploadInfo(val fileId: String,
                     var status: UploadStatus,
                     var uriString: String,
                     @JvmField var attachment: MediaUploadedData? = null) : Serializable {
    @JvmField var pendingAttachment: ChatCoreMediaMetadata? = null
}
