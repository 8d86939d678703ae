package app.chat.model3

import image.model.ImageModel
import java.io.Serializable
import u8.Expose
import u8.SerializedName

/**
 * A null autoDownloadEnabled means unset, not disabled.
 */
data class DocAttachmentConfig(
    @Expose
    @SerializedName("bubbleImage")
    val bubbleImage: ImageModel? = null,

    @Expose
    @SerializedName("autoDownloadEnabled")
    val autoDownloadEnabled: Boolean? = null,
): Serializable
