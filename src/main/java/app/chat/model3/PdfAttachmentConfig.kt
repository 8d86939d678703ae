/*
 * Serializable Gson-mapped settings for PDF attachments: an on/off flag, an icon and rich-text
 * icon name, a bubble image, an auto-download flag and a maximum file size.
 */
package app.chat.model3

import app.alert.data.IconData
import app.ui.label.RichTextData
import image.model.ImageModel
import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * isEnabled and autoDownloadEnabled default to false but stay nullable, so readers must handle
 * null as well as false; the JSON key is "enabled", not "isEnabled".
 */
data class PdfAttachmentConfig constructor(
    @SerializedName("enabled") @Expose val isEnabled: Boolean? = false,
    @SerializedName("icon") @Expose val icon: IconData? = null,
    @SerializedName("bubbleImage") @Expose val bubbleImage: ImageModel? = null,
    @SerializedName("autoDownloadEnabled") @Expose val autoDownloadEnabled: Boolean? = false,
    @SerializedName("maxFileSize") @Expose val maxFileSize: Int? = null,
    @SerializedName ("iconName") @Expose val iconName: RichTextData? = null
) : Serializable
