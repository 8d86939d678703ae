/*
 * Gson-mapped reply box settings: an enabled flag, page and component ids, bot typing and
 * media-mandatory flags, and per-type upload configs. The class extends AttachmentConfig, exposing
 * the deserialized upload configs through that type's properties.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The upload config keys are camelCase, such as "cameraUploadConfig", while the other keys are
 * snake_case.
 */
data class CustomReplyBoxContent(
    @SerializedName("enabled")
    @Expose
    val enabled: Boolean? = null,

    @SerializedName("page_id")
    @Expose
    val pageId: String? = null,

    @SerializedName("component_id")
    @Expose
    val componentId: String? = null,

    @SerializedName("enable_bot_typing")
    @Expose
    val enableBotTyping: Boolean? = null,

    @SerializedName("media_mandatory")
    @Expose
    val mediaMandatory: Boolean? = null,

    @SerializedName("cameraUploadConfig")
    @Expose
    val cameraConfig: AttachmentIconConfig? = null,

    @SerializedName("galleryUploadConfig")
    @Expose
    val libraryConfig: AttachmentIconConfig? = null,

    @SerializedName("audioUploadConfig")
    @Expose
    val audioConfig: AudioAttachmentConfig? = null,

    @SerializedName("pdfUploadConfig")
    @Expose
    val pdfAttachmentConfig: PdfAttachmentConfig? = null,

    @SerializedName("locationUploadConfig")
    @Expose
    val locationConfig: LocationAttachmentConfig? = null

) : AttachmentConfig() {

    /**
     * These getter-only overrides have no backing field. Each one returns the matching
     * deserialized constructor field, or null when that key was absent.
     */
    override val pdf: PdfAttachmentConfig?
        get() = pdfAttachmentConfig
    override val audio: AudioAttachmentConfig?
        get() = audioConfig
    override val camera: AttachmentIconConfig?
        get() = cameraConfig
    override val library: AttachmentIconConfig?
        get() = libraryConfig
    override val location: LocationAttachmentConfig?
        get() = locationConfig
}
