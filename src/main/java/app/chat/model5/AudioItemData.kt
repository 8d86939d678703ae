package app.chat.model5

import androidx.annotation.Keep
import app.config.ConfigMarker
import app.ui.label.RichTextData

@Keep
data class AudioItemData(
    private val fileId: String,
    private val isSelected: Boolean,
    private val mediaType: MediaType,
    override val uri: String,
    override val duration: Long,
    override val fileName: RichTextData,
    private val uploadStatus: UploadState?
) : ConfigMarker, MediaData {
    /**
     * getPreview returns uploadStatus, getCaption returns fileId and getMediaMeta returns
     * mediaType, so callers see these fields under those names.
     */
    override fun getPreview(): UploadState? = uploadStatus
    override fun getCaption(): String? = fileId
   override fun getMediaMeta(): MediaType {
        return mediaType
    }
}
