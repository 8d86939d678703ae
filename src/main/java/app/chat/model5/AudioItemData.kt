/*
 * Holds one audio attachment's id, location, length, display name, type and upload state, and
 * exposes its private fields through the MediaData getters preview, caption and mediaMeta.
 */
package app.chat.model5

import androidx.annotation.Keep
import app.config.ConfigMarker
import app.ui.label.RichTextData

@Keep
data class AudioItemData(
    override val fileId: String,
    private val isSelected: Boolean,
    private val mediaType: MediaType,
    override val uri: String,
    override val duration: Long,
    override val fileName: RichTextData,
    private val uploadStatus: UploadState?
) : ConfigMarker, MediaData {
    override val preview: UploadState? get() = uploadStatus
    override val caption: String? get() = fileId
    override val mediaMeta: MediaType get() = mediaType
}
