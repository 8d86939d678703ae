/*
 * Models an image-and-text snippet read by Gson: a title and two subtitles, an icon, an image,
 * click actions, and card styling such as background, border, corners, margin, elevation and
 * gradient. It meets several interfaces by mapping their members onto its own fields. strokeColor
 * reads borderColor, text reads and writes overlayText, range exposes rangeData, and getConfig and
 * setConfig share stateHolder. stateHolder, rangeData and the spacing and corner fields carry no
 * JSON annotations.
 */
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
 * The class is final and its constructor protected, so outside code cannot call the constructor
 * directly. The superclass BaseRatingView receives 0.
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
    override var clickAction: ActionItem? = null
    // Stores the SpanLayoutConfig passed to setConfig, which getConfig returns. It starts null, so
    // getConfig yields null until setConfig has run.
    var stateHolder: SpanLayoutConfig? = null
    @Expose
    @SerializedName("bg_color")
    override var bgColor: ColorData? = null
    @Expose
    @SerializedName("border_color")
    var borderColor: ColorData? = null
    @Expose
    @SerializedName("corners")
    override var corners: CornerRadiusData? = null
    @Expose
    @SerializedName("show_margin")
    override var showMargin: Boolean? = null
    @Expose
    @SerializedName("elevation")
    override var elevation: Boolean? = null
    @Expose
    @SerializedName("gradient")
    override var gradient: GradientColorData? = null
    @Expose
    @SerializedName("secondary_click_actions")
    private var secondaryClickActions: List<ActionItem>? = null
    // overlayText has no JSON key; text writes and reads it.
    var overlayText: String? = null
    // Backs range, so the lower and upper bounds this snippet reports through BoundedRange come
    // from here. While it is null, the interface's fallback applies.
    var rangeData: IntPair? = null
    @Expose
    @SerializedName("id")
    override var id: String? = null
    @Expose
    @SerializedName("image")
    private var image: ImageModel? = null
    // Set from the enclosing bubble when the listing screen binds this snippet in its banner.
    var spacingConfigData: app.config3.SpacingConfigData? = null
    var snippetCornerRadiusData: app.data.snippet.SnippetCornerRadiusData? = null

    // Deliberately empty: the snippet keeps no collapsed state, so isExpanded still reports true
    // afterwards.
    override fun collapse() {}

    override fun setConfig(config: SpanLayoutConfig) {
        this.stateHolder = config
    }

    fun getIcon(): IconData? {
        return icon
    }

    // The border colour doubles as the stroke colour, so changing borderColor changes what
    // strokeColor returns.
    override val strokeColor: ColorData?
        get() = borderColor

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

    override val isExpanded: Boolean?
        get() = true

    // Always null, so this snippet never supplies a minimum height.
    override val minHeight: Int?
        get() = null

    override var text: String?
        get() = overlayText
        set(t) {
            this.overlayText = t
        }

    override val range: Bounds?
        get() = rangeData

}
