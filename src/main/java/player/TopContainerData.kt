/*
 * Holds only a nullable rich-text title, read from the JSON key "title".
 */
package player

import app.ui.label.RichTextData
import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TopContainerData(
    @SerializedName("title") @Expose val titleData: RichTextData?= null,
): Serializable
