/*
 * Holds the attachment options that Gson parses from JSON: a chunk size, a cap on how many images
 * and videos can be picked, and one nested config for each attachment kind. Every field is
 * nullable and starts as null, so a key missing from the payload stays null.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The class is open, and so are five of its properties (audio, camera, library, location and pdf),
 * so a subclass can override those five; the other fields cannot be overridden.
 */
open class AttachmentConfig :Serializable{
    @SerializedName("fileUploadChunkSize") @Expose val fileUploadChunkSize : Int? = null
    @SerializedName("audio") @Expose open val audio : AudioAttachmentConfig? = null
    @SerializedName("camera") @Expose open val camera : AttachmentIconConfig? = null
    @SerializedName("library") @Expose open val library : AttachmentIconConfig ?= null
    @SerializedName("location") @Expose open val location : LocationAttachmentConfig ?= null
    @SerializedName("contact") @Expose val contact : AttachmentIconConfig ?= null
    @SerializedName("image") @Expose val image : ImageFlowAttachmentConfig ?= null
    @SerializedName("video") @Expose val video : VideoFlowAttachmentConfig ?= null
    @SerializedName("pdf") @Expose open val pdf : PdfAttachmentConfig ?= null
    @SerializedName("document") @Expose val document : DocAttachmentConfig ?= null
    @SerializedName("imageVideoMaxSelectable") @Expose val imageVideoMaxSelectable : Int ?= null
    @SerializedName("voiceToText") @Expose val voiceToText : VoiceToTextAttachmentConfig? = null
}
