/*
 * Describes an upload action parsed by Gson: upload method, media types, durations, a note, upload
 * counts, a pill id, input text, a metadata map and an error message.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * No parameter has a default, so Kotlin callers must pass all twelve, using null where needed. The
 * metadata values are typed Any, so they can hold JSON values of any shape.
 */
data class FileUploadActionContent(
    @Expose
    @SerializedName("uploadMethod")
    var uploadMethod:String?,

    @Expose
    @SerializedName("mediaTypes")
    var mediaTypes:List<String>?,

    @Expose
    @SerializedName("maxDuration")
    var maxDuration:Long?,

    @Expose
    @SerializedName("minDuration")
    var minDuration:Long?,

    @Expose
    @SerializedName("note")
    var note:String?,

    @Expose
    @SerializedName("uploadCount")
    var uploadCount :Int?,

    @Expose
    @SerializedName("minUploadCount")
    var minUploadCount :Int?,

    @Expose
    @SerializedName("maxUploadCount")
    var maxUploadCount :Int?,

    @Expose
    @SerializedName("pillId")
    var pillId :Int?,
    @Expose
    @SerializedName("inputText")
    var inputText :String?,

    @Expose
    @SerializedName("metadata")
    var metadata :HashMap<String,Any>?,
    @Expose
    @SerializedName("error_message")
    var errorMessage:String?

):Serializable
