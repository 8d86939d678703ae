/*
 * Holds the optional "max_file_size_bytes" JSON value as a nullable Long.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FileFlowAttachmentConfig(
    @Expose
    @SerializedName("max_file_size_bytes")
    var maxFileSizeBytes: Long?
):Serializable
