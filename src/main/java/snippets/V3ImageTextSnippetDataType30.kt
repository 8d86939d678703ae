/*
 * Holds one image-text snippet item as parsed by Gson: a left container, images, ratings, a title
 * with up to six subtitles, a stepper, left and right buttons, a click action, and styling such as
 * border, background and alignment. Beyond the JSON fields it carries values that have no
 * serialized name: parent id, spacing pair, shadow flag (the only field defaulting to true) and
 * span layout config. Its interface members are thin views of these fields, so reading or writing
 * through an interface touches the same storage as direct access.
 */
package snippets

import app.actions.ActionItem as ActionItemData
import app.alert.data.ColorData
import app.alert.data.GradientColorData
import app.config.Bounds
import app.config.BoundedRange
import app.config.ConfigMarker
import app.data.snippet.BackgroundColorHolder
import app.data.snippet.IdentifiableText
import app.data.snippet.Toggleable
import app.model3.GradientProvider
import app.rating2.BaseRatingView
import app.rating2.RatingSnippetItemData
import app.rating2.SnippetConfigSeparator
import app.recyclerview.spacing.SpanLayoutConfig
import app.recyclerview.spacing.DeprecatedSpanConfigProvider
import app.ui.label.RichTextData
import app.util.IntPair
import com.zomato.ui.atomiclib.data.image.BorderData
import image.model.ImageModel
import symelix.TextData
import stepper.model.StepperData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * As a data class, equals and hashCode cover every constructor parameter, including parentId and
 * spanLayoutConfig. Two items built from identical JSON therefore compare unequal once either of
 * those differs.
 */
data class V3ImageTextSnippetDataType30(

    @Expose
    @SerializedName("id") override var id: String? = null,

    @Expose
    @SerializedName("left_container") var leftContainerData: LeftContainerData? = null,

    @Expose
    @SerializedName("image") var imageData: ImageModel? = null,

    @Expose
    @SerializedName("rating_snippet") var ratingSnippetData: RatingSnippetItemData? = null,

    @Expose
    @SerializedName("right_rating_snippet") var ratingData: RatingSnippetItemData? = null,

    @Expose
    @SerializedName("title") var titleData: RichTextData? = null,

    @Expose
    @SerializedName("subtitle1") var subtitle1Data: RichTextData? = null,

    @Expose
    @SerializedName("subtitle2") var subtitle2Data: RichTextData? = null,

    @Expose
    @SerializedName("subtitle3") var subtitle3Data: RichTextData? = null,

    @Expose
    @SerializedName("subtitle4") var subtitle4Data: RichTextData? = null,

    @Expose
    @SerializedName("subtitle5") var subtitle5Data: RichTextData? = null,

    @Expose
    @SerializedName("subtitle6") var subtitle6Data: RichTextData? = null,

    @Expose
    @SerializedName("stepper") var stepperData: StepperData? = null,

    @Expose
    @SerializedName("right_button") var rightButton: TextData? = null,

    @Expose
    @SerializedName("left_button") var leftButton: TextData? = null,

    @Expose
    @SerializedName("separator") var separatorData: SnippetConfigSeparator? = null,

    @Expose
    @SerializedName("click_action") override var clickAction: ActionItemData? = null,

    @Expose
    @SerializedName("is_inactive") var isInactive: Boolean? = null,

    @Expose
    @SerializedName("border") var snippetBorder: BorderData? = null,

    @Expose
    @SerializedName("bg_color") override var bgColor: ColorData? = null,

    @Expose
    @SerializedName("bg_gradient") private var gradientColorData: GradientColorData? = null,

    @Expose
    @SerializedName("vertical_content_alignment") var verticalContentAlignment: VerticalContentAlignment? = null,

    val secondaryClickActions: List<ActionItemData>? = null,

    var parentId: String? = null,

    var spacingConfiguration: IntPair? = null,

    val shouldAddShadow: Boolean? = true,

    var spanLayoutConfig: SpanLayoutConfig? = null,
) : BaseRatingView(0), DeprecatedSpanConfigProvider, ConfigMarker, IdentifiableText, BackgroundColorHolder,
    BoundedRange, Toggleable, GradientProvider {

    // Aliases parentId: setting text to "a" makes parentId "a", and the reverse holds too.
    override var text: String?
        get() = parentId
        set(text) {
            parentId = text
        }

    // Constant, so the item always reports itself expanded.
    override val isExpanded: Boolean?
        get() = true

    override fun collapse() {

    }

    // Read live from spacingConfiguration, so it stays null until that pair is set.
    override val range: Bounds?
        get() = spacingConfiguration

    override fun getConfig(): SpanLayoutConfig? {
        return spanLayoutConfig
    }

    // Takes a non-null config, so clearing spanLayoutConfig back to null needs the property
    // itself.
    override fun setConfig(config: SpanLayoutConfig) {
        spanLayoutConfig = config
    }

    // bgColor (bg_color) can be overwritten after parsing; the gradient below is kept apart.
    // The gradient is stored apart from bgColor, and setting one never changes the other.
    override fun getGradient(): GradientColorData? {
        // No setter exists for the gradient; it changes only through the constructor or copy().
        return gradientColorData
    }
}
