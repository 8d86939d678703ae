/*
 * Gson-mapped serializable response that holds the per-file results of starting an upload.
 */
package app.chat.model3

import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class InitiateUploadResponse(
    @SerializedName("files")
    @Expose
    var files: List<InitiateUploadFileResponse>? = null

) : Serializable {

    /**
     * Prints the list under the label filesList, not under the property name files.
     */
    override fun toString(): String {
        return "InitiateUploadResponse(filesList=$files)"
    }
}
