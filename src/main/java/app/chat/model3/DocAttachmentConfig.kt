/*
 * Describes how document attachments appear and whether they download on their own.
 */
package app.chat.model3

import image.model.ImageModel
import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Because autoDownloadEnabled is nullable, null is distinct from false, and callers choose the
 * default.
 */
data class DocAttachmentConfig(
    @Expose
    @SerializedName("bubbleImage")
    val bubbleImage: ImageModel? = null,

    @Expose
    @SerializedName("autoDownloadEnabled")
    val autoDownloadEnabled: Boolean? = null,
): Serializable
