/*
 * Bundles buttons, rich-text labels and option info for a Zia view from JSON. The lists stay null
 * rather than empty when their keys are absent.
 */
package app.chat.model3

import app.ui.label.RichTextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ZiaViewContent(
    @Expose @SerializedName("buttons") val buttons: List<ZiaViewContentButton>? = null,
    @Expose @SerializedName("labels") val labels: List<RichTextData>? = null,
    @Expose @SerializedName("optionInfo") val optionInfo: ZiaViewContentDataOptionsInfo? = null
) : Serializable {
}
