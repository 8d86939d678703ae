/*
 * Describes a selection snippet as Gson reads it from snake_case keys: two images, four rich text
 * lines, a stepper, a tag, a background color, a separator config and an id.
 */
package app.chat.model3

import app.alert.data.ColorData
import app.alert.data.TagSnippetData
import app.config.ConfigMarker
import app.data.snippet.IdentifiableData
import app.rating2.SnippetConfigData
import app.ui.label.RichTextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import image.model.ImageModel

data class ItemSelectionSnippetData(
    @Expose
    @SerializedName("left_image")
    val leftImage: ImageModel? = null,
    @Expose
    @SerializedName("placeholder_image")
    val placeholderImage: ImageModel? = null,
    @Expose
    @SerializedName("title")
    val title: RichTextData? = null,
    @Expose
    @SerializedName("subtitle")
    val subtitle: RichTextData? = null,
    @Expose
    @SerializedName("subtitle2")
    val subtitle2: RichTextData? = null,
    @Expose
    @SerializedName("bottom_text")
    val bottomTextData: RichTextData? = null,
    @Expose
    @SerializedName("stepper")
    val itemSelectionStepperData: ItemSelectionV2SnippetStepperData? = null,
    @Expose
    @SerializedName("bottom_tag")
    val bottomTag: TagSnippetData? = null,
    @Expose
    @SerializedName("snippet_bg_color")
    val snippetBgColor: ColorData? = null,
    @Expose
    @SerializedName("bottom_separator")
    private val bottomSeparator: SnippetConfigData? = null,
    @Expose
    @SerializedName("id")
    override val id: String? = null,
    var updatedCount: Int? = null,
) : IdentifiableData, ConfigMarker {


}
