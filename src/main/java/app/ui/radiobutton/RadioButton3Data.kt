/*
 * Holds one radio-button row parsed from JSON. Each property reads the snake_case key named in its
 * SerializedName, such as default_selected or click_action, and together they carry titles, a tag,
 * an image, colors, actions and a payload. As a ConfigMarker the row fits the DATA bound of the
 * item binders, and it supplies its id and background color through IdentifiableData and
 * BackgroundColorHolder.
 */
package app.ui.radiobutton

import app.actions.ActionItem
import app.alert.data.ColorData
import app.alert.data.TagSnippetData
import app.config.ConfigMarker
import app.data.snippet.BackgroundColorHolder
import app.data.snippet.IdentifiableData
import app.rating2.BaseRatingView
import app.ui.label.RichTextData
import image.model.ImageModel
import symelix.TextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so a missing JSON key leaves its property null, and Kotlin
 * also generates a no-argument constructor for the class. isDefaultSelected, selectedBorderColor,
 * bgColor and elevation are var and can change after parsing. As a data class, its equals and copy
 * cover all seventeen constructor properties.
 */
data class RadioButton3Data(
    @Expose
    @SerializedName("id")
    override val id: String? = null,
    @Expose
    @SerializedName("title")
    val titleData: RichTextData? = null,
    @Expose
    @SerializedName("tag")
    val tagData: TagSnippetData? = null,
    @Expose
    @SerializedName("subtitle")
    val subtitleData: RichTextData? = null,
    @Expose
    @SerializedName("button")
    val buttonData: TextData? = null,
    @Expose
    @SerializedName("image")
    val imageData: ImageModel? = null,
    @Expose
    @SerializedName("default_selected")
    var isDefaultSelected: Boolean? = null,
    @Expose
    @SerializedName("selected_border_color")
    var selectedBorderColor: ColorData? = null,
    @Expose
    @SerializedName("post_body")
    val postBody: String? = null,
    @Expose
    @SerializedName("right_title")
    val rightTitle: RichTextData? = null,
    @Expose
    @SerializedName("icon_color")
    val iconColor: ColorData? = null,
    @Expose
    @SerializedName("click_action")
    override val clickAction: ActionItem? = null,
    @Expose
    @SerializedName("secondary_click_actions")
    val secondaryClickActions: List<ActionItem>? = null,
    @Expose
    @SerializedName("bg_color")
    override var bgColor: ColorData? = null,
    @Expose
    @SerializedName("bottom_right_title")
    val bottomRightTitle: RichTextData? = null,
    @Expose
    @SerializedName("elevation")
    var elevation: Float? = null,
    @Expose
    @SerializedName("payload")
    val payload: ActionItem? = null
) : BaseRatingView(), IdentifiableData, ConfigMarker, BackgroundColorHolder
