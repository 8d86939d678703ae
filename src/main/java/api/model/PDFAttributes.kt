/*
 * Holds an optional display file name for a PDF; unlike the other models here it does not
 * implement Serializable.
 */
package api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PDFAttributes(
    @SerializedName("displayFileName")
    @Expose
    private val displayFileName: String?
)
