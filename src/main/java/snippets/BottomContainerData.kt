package snippets

import app.alert.data.ColorData
import app.ui.label.RichTextData
import java.io.Serializable
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field defaults to null, so any absent property stays null.
 */
data class BottomContainerData(
    @a_2 @c_2("bg_color") val bgColorData: ColorData? = null,
    @a_2 @c_2("title") val titleData: RichTextData? = null,
) : Serializable
