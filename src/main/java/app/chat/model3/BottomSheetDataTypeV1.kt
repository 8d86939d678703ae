/*
 * Gson-mapped bottom-sheet content: a title, a subtitle, buttons, a BubbleFormConfig list, a
 * submit text, an image, a background color and an id. Because it implements IdentifiableData and
 * BackgroundColorHolder, code typed against those interfaces can read id and bgColor without
 * knowing this concrete class.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.alert.data.ColorData
import app.data.snippet.BackgroundColorHolder
import app.data.snippet.IdentifiableData
import app.ui.label.RichTextData
import image.model.ImageModel
import symelix.TextData
import java.io.Serializable

/**
 * Only id has a default, so every other argument must be passed when building this in Kotlin. The
 * JSON keys mix snake_case (snippet_list, submit_button, bg_color) with camelCase
 * (bottomSheetType). bgColor is the only var.
 */
data class BottomSheetDataTypeV1(
    @Expose
    @SerializedName("title")
    val title: RichTextData?,

    @Expose
    @SerializedName("subtitle")
    val subtitle: RichTextData?,

    @Expose
    @SerializedName("buttons")
    val buttons: List<ActionButton>?,

    @Expose
    @SerializedName("bottomSheetType")
    val bottomSheetType: String?,

    @Expose
    @SerializedName("snippet_list")
    val listData: List<BubbleFormConfig>?,

    @Expose
    @SerializedName("submit_button")
    val submitAction: TextData?,

    @Expose
    @SerializedName("image")
    val image: ImageModel?,

    @Expose
    @SerializedName("bg_color")
    override var bgColor: ColorData?,

    @Expose
    @SerializedName("id")
    override val id: String? = null
) : Serializable, IdentifiableData, BackgroundColorHolder
