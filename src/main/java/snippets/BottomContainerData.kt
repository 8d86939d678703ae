/*
 * Gson-parsed holder for the optional bg_color and title JSON values; both are null when their
 * keys are missing.
 */
package snippets

import app.alert.data.ColorData
import app.ui.label.RichTextData
import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BottomContainerData(
    @Expose @SerializedName("bg_color") val bgColorData: ColorData? = null,
    @Expose @SerializedName("title") val titleData: RichTextData? = null,
) : Serializable
