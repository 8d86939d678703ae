/*
 * Holds the colour and alignment string for the highlight in SnippetConfig; both default to null.
 */
package app.rating2

import app.alert.data.ColorData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SnippetHighlightData constructor(
    @SerializedName("color") @Expose  var color: ColorData? = null,
    @SerializedName("alignment") @Expose  var alignment: String? = null
) : Serializable {
    /**
     * The log labels are highlightColor and highlightAlignment, not the property names.
     */
    override fun toString(): String {
        return "SnippetHighlightData(highlightColor=$color, highlightAlignment=$alignment)"
    }
}
