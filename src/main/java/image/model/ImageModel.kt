/*
 * Holds an image description read from JSON through Gson, with the url and size in the constructor
 * and styling, animation, accessibility, click and theme options as nullable properties. When the
 * Gson instance requires @Expose, only fields carrying that annotation are read or written. The
 * model supplies its click action, content description and themed configs through the interfaces
 * it implements. resolveSource chooses between this model and a themed ImageModel found in
 * theme_config, and ResolvedImageData then reads the chosen model field by field.
 */
package image.model

import app.actions.ActionItem
import app.alert.data.ColorData
import app.alert.data.GradientColorData
import app.alert.data.IconData
import app.data.snippet.ClickActionProvider
import app.data.snippet.ThemedConfigsProvider
import app.model2.TooltipGenericData
import app.rating2.AccessibilityVoiceOverData
import app.snippet2.ContentDescribable
import app.ui.label.RichTextData
import app.tracking4.BaseTrackingData
import com.zomato.ui.atomiclib.data.ThemedConfigData
import com.zomato.ui.atomiclib.data.image.BorderData
import com.zomato.ui.atomiclib.data.image.ContainerAnimationData
import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Properties declared in the body default to null, except the Boolean flags, which start as false.
 */
open class ImageModel(
    @Expose
    @SerializedName("url")
    var url: String,

    @Expose
    @SerializedName("height")
    var height: Int? = null,

    @Expose
    @SerializedName("width")
    var width: Int? = null,

    @Expose
    @SerializedName("cache_key")
    var cacheKey: String? = null,
) : BaseTrackingData(), Serializable, ContentDescribable, ClickActionProvider, ThemedConfigsProvider {

    /** Set once this model's impression has been sent (LottieImageView sends it once per model). */
    @Transient
    var impressionTracked: Boolean = false

    /**
     * Builds a model from a url alone, leaving height, width and cacheKey null.
     */
    constructor(text: String) : this(text, null, null)

    @Expose
    @SerializedName("bg_color")
    val bgColor: ColorData? = null

    @Expose
    @SerializedName("aspect_ratio")
    var aspectRatio: Float? = null

    @Expose
    @SerializedName("bg_color_hex")
    val bgColorHex: String? = null

    @Expose
    @SerializedName("animation")
    var animation: ImageData? = null

    @Expose
    @SerializedName("type")
    val type: ImageScaleType? = null

    @Expose
    @SerializedName("scale_mode")
    val scaleMode: ImageSource? = null

    @Expose
    @SerializedName("click_action")
    override val clickAction: ActionItem? = null

    @Expose
    @SerializedName("accessibility_text")
    private val accessibilityText: AccessibilityVoiceOverData? = null

    @Expose
    @SerializedName("border")
    val border: BorderData? = null

    @Expose
    @SerializedName("overlay_icon")
    private val overlayIcon: IconData? = null

    @Expose
    @SerializedName("overlay_text_data")
    val overlayTextData: RichTextData? = null

    @Expose
    @SerializedName("placeholder_color")
    val placeholderColor: ColorData? = null

    @Expose
    @SerializedName("should_expand")
    private var shouldExpand: Boolean? = false

    @Expose
    @SerializedName("leading_offset")
    private val leadingOffset: Int? = null

    @Expose
    @SerializedName("trailing_offset")
    private var trailingOffset: Int? = null

    @Expose
    @SerializedName("overlay_animation")
    private val overlayAnimation: ImageData? = null

    @Expose
    @SerializedName("container_animations")
    private val containerAnimations: List<ContainerAnimationData>? = null

    /**
     * Gson reads this value from either the encoded_data key or the data key, and writes it back
     * under encoded_data.
     */
    @Expose
    @SerializedName(value = "encoded_data", alternate = ["data"])
    private var encodedData: String? = null

    @Expose
    @SerializedName("filter")
    var filter: ImageFilter? = null

    @Expose
    @SerializedName("gradient")
    private var gradient: GradientColorData? = null

    @Expose
    @SerializedName("transparency")
    val transparency: Float? = null

    @Expose
    @SerializedName("scale_factor")
    val scaleFactor: Float? = null

    @Expose
    @SerializedName("tooltip")
    private var tooltip: TooltipGenericData? = null

    @Expose
    @SerializedName("cross_fade_config")
    val crossFadeConfig: CrossFadeConfig? = null

    @Expose
    @SerializedName("loading_state_actions")
    private val loadingStateActions: LoadingStateActions? = null

    @Expose
    @SerializedName("theme_config")
    private val themeConfig: List<ThemedConfigData>? = null

    @Expose
    @SerializedName("corner_radius")
    private val cornerRadius: Float? = null

    /**
     * Copies shouldExpand's value when the object is built, so it starts as false. A should_expand
     * value that is set later or read from JSON does not change it.
     */
    @Expose
    @SerializedName("is_expanded")
    private var isExpanded: Boolean? = shouldExpand

    @Expose
    @SerializedName("offset_ratio")
    private var offsetRatio: ImageOffsetRatio? = null

    @Expose
    @SerializedName("accessibility_info")
    private var accessibilityInfo: AccessibilityVoiceOverData? = null

    /**
     * Voice-over text comes only from accessibility_text.
     */
    override val contentDescription: AccessibilityVoiceOverData?
        get() = accessibilityText

    /**
     * Returns the theme_config list that ThemedConfigFinder searches in resolveSource.
     */
    override fun getThemedConfigs(): List<ThemedConfigData>? = themeConfig

    // Uses the themed image only when it carries an image url or an animation url
    fun resolveSource(): ImageModel {
        // The safe cast yields null when no themed config is found or when its data is not an
        // ImageModel, so both cases fall back to this.
        val themedData = ThemedConfigsProvider.ThemedConfigFinder.findThemedConfig(this)?.themedData as? ImageModel
        // Example: a themed model with url "" and a set animation url is returned, because only
        // one of the two has to be non-blank. When both are blank or null, this model is kept.
        return if (themedData?.url.isNullOrBlank() && themedData?.animation?.url.isNullOrBlank()) {
            this
        } else themedData ?: this
    }
}
