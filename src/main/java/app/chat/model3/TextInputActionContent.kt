/*
 * Bundles what a text-input action offers: ZiaViewContentButton buttons, rich-text labels and a
 * plain string value; Gson fills each one, and each may be null.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.ui.label.RichTextData
import java.io.Serializable

data class TextInputActionContent(
    @Expose
    @SerializedName("buttons")
    var buttons: List<ZiaViewContentButton>? = null,

    @Expose
    @SerializedName("labels")
    var labels: List<RichTextData>? = null,

    @Expose
    @SerializedName("value")
    var value: String? = null
) : Serializable
