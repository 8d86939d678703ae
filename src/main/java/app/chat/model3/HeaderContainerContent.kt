/*
 * Holds a header's rich-text title and background color, mapped from the title and bg_color keys;
 * either may be null.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.alert.data.ColorData
import app.ui.label.RichTextData
import java.io.Serializable

data class HeaderContainerContent(
    @SerializedName("title")
    @Expose
    val titleData: RichTextData? = null,

    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null
) : Serializable
