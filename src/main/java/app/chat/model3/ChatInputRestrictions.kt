package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Each flag is Boolean?, so an absent key leaves null, which differs from an explicit false. The
 * properties are val initialised to null, and Gson still writes parsed values into them
 * reflectively.
 */
open class ChatInputRestrictions : Serializable {
    // Flag for send message button
    @SerializedName("disable_send_message_button")
    @Expose
    val disableSendMessageButton: Boolean? = null

    // Flag for camera upload
    @SerializedName("disable_camera_upload")
    @Expose
    val disableCameraUpload: Boolean? = null

    // Flag for location message
    @SerializedName("disable_location_message")
    @Expose
    val disableLocationMessage: Boolean? = null

    // Flag for audio message
    @SerializedName("disable_audio_message")
    @Expose
    val disableAudioMessage: Boolean? = null

    // Flag for contact message
    @SerializedName("disable_contact_message")
    @Expose
    val disableContactMessage: Boolean? = null

    // Flag for library upload
    @SerializedName("disable_library_upload")
    @Expose
    val disableLibraryUpload: Boolean? = null

    // Flag for document upload
    @SerializedName("disable_doc_upload")
    @Expose
    val disableDocUpload: Boolean? = null
}
