/*
 * Pairs a message label with a link label for an issue-resolved call to action; the JSON keys
 * messageLabel and linkLabel fill contentData and ctaTextData.
 */
package app.chat.model3

import app.ui.label.RichTextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class IssueResolvedCta(
        @Expose @SerializedName("messageLabel") val contentData: RichTextData? = null,
        @Expose @SerializedName("linkLabel") val ctaTextData: RichTextData? = null): Serializable {
}
