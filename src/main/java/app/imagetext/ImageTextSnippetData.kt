package app.imagetext

import app.actions.ActionItem
import app.alert.data.ColorData
import app.alert.data.CornerRadiusData
import app.alert.data.GradientColorData
import app.alert.data.IconData
import app.config.BoundedRange
import app.config.Bounds
import app.config.ConfigMarker
import app.data.snippet.BackgroundColorHolder
import app.data.snippet.IdentifiableText
import app.data.snippet.Toggleable
import app.model3.StyleProvider
import app.rating2.BaseRatingView
import app.recyclerview.spacing.DeprecatedSpanConfigProvider
import app.recyclerview.spacing.SpanLayoutConfig
import app.ui.label.RichTextData
import app.util.IntPair
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import image.model.ImageModel

/**
 * The constructor is protected and the class is final, so other code cannot construct it directly;
 * reflection-based parsing such as Gson's can.
 */
class ImageTextSnippetData protected constructor()
    : BaseRatingView(0)
    , ConfigMarker
    , BackgroundColorHolder
    , DeprecatedSpanConfigProvider
    , StyleProvider
    , BoundedRange
    , IdentifiableText
    , Toggleable
{
    @Expose
    @SerializedName("title")
    private var title: RichTextData? = null
    @Expose
    @SerializedName("subtitle1")
    private var subtitle1: RichTextData? = null
    @Expose
    @SerializedName("subtitle2")
    private var subtitle2: RichTextData? = null
    @Expose
    @SerializedName("icon")
    private var icon: IconData? = null
    @Expose
    @SerializedName("click_action")
    private var clickAction: ActionItem? = null
    // stateHolder has no JSON key; setConfig and getConfig are the only accessors shown for it.
    var stateHolder: SpanLayoutConfig? = null
    @Expose
    @SerializedName("bg_color")
    private var bgColor: ColorData? = null
    @Expose
    @SerializedName("border_color")
    var borderColor: ColorData? = null
    @Expose
    @SerializedName("corners")
    private var corners: CornerRadiusData? = null
    @Expose
    @SerializedName("show_margin")
    private var showMargin: Boolean? = null
    @Expose
    @SerializedName("elevation")
    private var elevation: Boolean? = null
    @Expose
    @SerializedName("gradient")
    private var gradient: GradientColorData? = null
    @Expose
    @SerializedName("secondary_click_actions")
    private var secondaryClickActions: List<ActionItem>? = null
    // overlayText has no JSON key; setText writes it and getText reads it.
    var overlayText: String? = null
    // rangeData backs range. While it is null, both lower and upper fall back to Int.MIN_VALUE.
    var rangeData: IntPair? = null
    @Expose
    @SerializedName("id")
    private var id: String? = null
    @Expose
    @SerializedName("image")
    private var image: ImageModel? = null

    // Overwrites the value parsed from "bg_color", so the parsed color is lost after this call.
    override fun setBgColor(color: ColorData?) {
        this.bgColor = color
    }

    // Does nothing, and isExpanded always returns true, so this snippet always reports itself
    // expanded.
    override fun collapse() {}

    override fun getElevation(): Boolean? {
        return elevation
    }

    override fun setConfig(config: SpanLayoutConfig?) {
        this.stateHolder = config
    }

    fun getIcon(): IconData? {
        return icon
    }

    // The stroke color comes from the "border_color" key.
    override fun getStrokeColor(): ColorData? {
        return borderColor
    }

    fun getImage(): ImageModel? {
        return image
    }

    override fun getConfig(): SpanLayoutConfig? {
        return this@ImageTextSnippetData.stateHolder
    }

    fun getSubtitle2(): RichTextData? {
        return subtitle2
    }

    fun getSubtitle1(): RichTextData? {
        return subtitle1
    }

    fun getTitle(): RichTextData? {
        return title
    }

    override fun isExpanded(): Boolean? {
        return true
    }

    override fun getGradient(): GradientColorData? {
        return gradient
    }

    override fun getBgColor(): ColorData? {
        return bgColor
    }

    // This snippet sets no minimum height, so callers always get null.
    override fun getMinHeight(): Int? {
        return null
    }

    override fun getShowMargin(): Boolean? {
        return showMargin
    }

    override fun setText(t: String?) {
        this.overlayText = t
    }

    override fun getCorners(): CornerRadiusData? {
        return corners
    }

    override fun getId(): String? {
        return id
    }

    override val range: Bounds?
        get() = rangeData

    override fun getClickAction(): ActionItem? {
        return clickAction
    }

    override fun getText(): String? {
        return overlayText
    }
}
