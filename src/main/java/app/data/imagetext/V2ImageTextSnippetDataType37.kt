/*
 * Gson-mapped model for an image-text snippet that holds a title, two subtitles, an image, a
 * background image, a right button, a click action, colors, a border, a gradient and corner
 * radius. Properties marked with @SerializedName and @Expose are read from the named JSON keys.
 * spanLayoutConfig, bgColor, additionalTruncatePadding and snippetCornerRadiusData have no JSON
 * key and get their values from the constructor or from the interface setters below. Those setters
 * and getConfig only read or write mutable fields, so layout, spacing and per-corner radii can be
 * attached after the object is parsed.
 */
package app.data.imagetext

import app.actions.ActionItem
import app.alert.data.ColorData
import app.alert.data.GradientColorData
import app.config3.SpacingConfigData
import app.data.snippet.BackgroundColorHolder
import app.data.snippet.CornerRadiusConsumer
import app.data.snippet.IdentifiableData
import app.data.snippet.SnippetCornerRadiusData
import app.data.snippet.SpacingConfigConsumer
import app.rating2.BaseBlockerItem
import app.recyclerview.spacing.DeprecatedSpanConfigProvider
import app.recyclerview.spacing.SpanLayoutConfig
import symelix.TextData
import app.ui.label.RichTextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.BorderData
import image.model.ImageModel

/**
 * Every constructor parameter has a default, so the JVM class also gets a no-argument constructor;
 * the BaseBlockerItem supertype receives 0.
 */
data class V2ImageTextSnippetDataType37(
    /**
     * Title data.
     */
    @SerializedName("title")
    @Expose
    val titleData: RichTextData? = null,

    /**
     *  Subtitle data.
     */
    @SerializedName("subtitle")
    @Expose
    val subtitleData: RichTextData? = null,

    /**
     *  Subtitle data.
     */
    @SerializedName("subtitle2")
    @Expose
    val subtitle2Data: RichTextData? = null,

    /**
     *  Image data.
     */
    @SerializedName("image")
    @Expose
    val imageData: ImageModel? = null,

    /**
     *  BG Image
     */
    @SerializedName("bg_image")
    @Expose
    val bgImage: ImageModel? = null,

    /**
     *  right_button
     */
    @SerializedName("right_button")
    @Expose
    val rightButton: TextData? = null,

    /**
     * Click action for the container of given data.
     */
    @SerializedName("click_action")
    @Expose
    val clickAction: ActionItem? = null,

    /**
     * Background color of the snippet.
     */
    @SerializedName("bg_color")
    @Expose
    val snippetBg: ColorData? = null,

    /**
     * The border color for the background
     */
    @SerializedName("border_color")
    @Expose
    var borderColor: ColorData? = null,

    /**
     * Corner radius.
     */
    @SerializedName("corner_radius")
    @Expose
    override var cornerRadius: Float? = null,

    /**
     * Text color of the subtitle's tail.
     */
    @SerializedName("subtitle_tail_text_color")
    @Expose
    var subtitleTailTextColor: ColorData? = null,

    /**
     * Span layout config.
     */
    var spanLayoutConfig: SpanLayoutConfig? = null,

    /**
     * Background color.
     */
    override var bgColor: ColorData? = null,

    /**
     * Background gradient.
     */
    @SerializedName("gradient")
    @Expose
    val gradientColorData: GradientColorData? = null,

    @SerializedName("border")
    @Expose
    var border: BorderData? = null,

    val additionalTruncatePadding: Float = 0f,

    @SerializedName("id")
    @Expose
    override val id: String? = null,

    @SerializedName("stroke_width")
    @Expose
    val strokeWidth: Int? = null,

    var snippetCornerRadiusData: SnippetCornerRadiusData? = null,

    @SerializedName("spacing_config")
    @Expose
    var spacingConfigData: SpacingConfigData? = null
) : BaseBlockerItem(0), app.config.ConfigMarker, BackgroundColorHolder, DeprecatedSpanConfigProvider,
    IdentifiableData, SpacingConfigConsumer, CornerRadiusConsumer {

    // Returns whatever setConfig last stored. It is null until setConfig is called, unless the
    // constructor supplied a value.
    override fun getConfig(): SpanLayoutConfig? = spanLayoutConfig

    // Overwrites any earlier config; only a non-null value can be passed here.
    override fun setConfig(config: SpanLayoutConfig) {
        spanLayoutConfig = config
    }

    // A null argument clears any spacing that JSON parsing filled in from spacing_config.
    override fun setSpacingConfig(data: SpacingConfigData?) {
        spacingConfigData = data
    }

    // Stores per-corner radii in their own field; the single cornerRadius value read from
    // corner_radius is left unchanged.
    override fun setCornerRadiusData(data: SnippetCornerRadiusData?) {
        snippetCornerRadiusData = data
    }
}
