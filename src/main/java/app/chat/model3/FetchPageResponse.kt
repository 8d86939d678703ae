/*
 * Gson-mapped page data: a title, a list of ZiaOptionData options, a submit button and a
 * background color. Every field is mutable and defaults to null.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.alert.data.ColorData
import app.ui.label.RichTextData
import java.io.Serializable

data class FetchPageResponse(
    @field:SerializedName("title")
    @field:Expose
    var title: RichTextData? = null,

    @field:SerializedName("options")
    @field:Expose
    var options: List<ZiaOptionData>? = null,

    @field:SerializedName("button")
    @field:Expose
    var submitButton: ChatSdkButton? = null,

    @field:SerializedName("bg_color")
    @field:Expose
    var bgColor: ColorData? = null
) : Serializable
