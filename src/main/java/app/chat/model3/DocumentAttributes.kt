/*
 * Serializable holder for a document's display file name, taken from the JSON key
 * "displayFileName" and left null when it is absent.
 */
package app.chat.model3

import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DocumentAttributes(

        @Expose
        @SerializedName("displayFileName")
        var displayFileName: String? = null

) : Serializable
