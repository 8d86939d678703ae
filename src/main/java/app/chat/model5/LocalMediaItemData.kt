/*
 * Describes a media file picked on the device before or during upload and maps its fields onto the
 * MediaData contract: preview reads uploadStatus, mediaMeta reads mediaType and caption reads
 * fileId. Two private helpers return fixed values, yet they take part in equals, hashCode and
 * toString alongside the stored fields.
 */
package app.chat.model5

import app.config.ConfigMarker
import app.alert.data.ColorData
import app.alert.data.IconData
import app.ui.label.RichTextData

class LocalMediaItemData(
        override val fileId: String,
        override val uri: String,
        val isSelected: Boolean,
        override val duration: Long,
        override val fileName: RichTextData,
        val uploadStatus: UploadState?,
        val mediaType: MediaType,
        val uploadSource: MediaSource2?,
        val selectedImageBorderColor: ColorData?

) : ConfigMarker, MediaData {
    /**
     * This always returns null, so it never tells two items apart in equals and adds 0 in
     * hashCode.
     */
    private fun getFileIcon(): IconData? {
        return null
    }

    override val preview: UploadState?
        get() = uploadStatus

    override val mediaMeta: MediaType
        get() = mediaType

    /**
     * The caption is the fileId string, so it is never null here even though the property type
     * allows null.
     */
    override val caption: String?
        get() = fileId

    /**
     * This always returns true, so its equality check always passes and it adds the same Boolean
     * hash to every instance.
     */
    private fun shouldShowCrossOverlay(): Boolean? {
        return true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalMediaItemData) return false

        if (fileId != other.fileId) return false
        if (uri != other.uri) return false
        // isSelected is compared, and every property is read-only, so changing the selection means
        // building a new item that is unequal to the previous one.
        if (isSelected != other.isSelected) return false
        if (duration != other.duration) return false
        if (fileName != other.fileName) return false
        if (uploadStatus != other.uploadStatus) return false
        if (mediaType != other.mediaType) return false
        if (getFileIcon() != other.getFileIcon()) return false
        if (uploadSource != other.uploadSource) return false
        if (shouldShowCrossOverlay() != other.shouldShowCrossOverlay()) return false
        if (selectedImageBorderColor != other.selectedImageBorderColor) return false

        return true
    }

    override fun hashCode(): Int {
        var result = fileId.hashCode()
        result = 31 * result + uri.hashCode()
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + fileName.hashCode()
        result = 31 * result + uploadStatus.hashCode()
        result = 31 * result + mediaType.hashCode()
        result = 31 * result + getFileIcon().hashCode()
        result = 31 * result + uploadSource.hashCode()
        result = 31 * result + shouldShowCrossOverlay().hashCode()
        result = 31 * result + selectedImageBorderColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "LocalMediaItemData(fileId=$fileId, uri=$uri, isSelected=$isSelected, duration=$duration, fileName=$fileName, uploadStatus=$uploadStatus, mediaType=$mediaType, fileIcon=${getFileIcon()}, uploadSource=$uploadSource, shouldShowCrossOverlay=${shouldShowCrossOverlay()}, selectedImageBorderColor=$selectedImageBorderColor)"
    }


}
