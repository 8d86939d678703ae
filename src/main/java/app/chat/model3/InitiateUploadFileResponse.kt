/*
 * Holds the reply to a request that starts a file upload: a key, an upload id and a success flag.
 */
package app.chat.model3

import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * success is nullable, so an absent flag reads as null rather than false.
 */
data class InitiateUploadFileResponse(
    @Expose
    @SerializedName("key")
    var key: String? = null,

    @Expose
    @SerializedName("success")
    var success: Boolean? = null,

    @Expose
    @SerializedName("uploadID")
    var uploadID: String? = null
): Serializable
