/*
 * Serializable Gson model for styled text: the string and subtext, font, colours, gradients,
 * icons, underline, markdown flag, line limit, alignment and click actions. Most fields come from
 * JSON keys; layoutConfig, tooltipData and displayText have none and are set in code. Several
 * setters are private, so outside code can change numberOfLines, prefixIcon and underline only by
 * clearing them through the clear methods.
 */
package symelix

import app.actions.ActionItem
import app.alert.data.ColorData
import app.alert.data.GradientColorData
import app.alert.data.IconData
import app.config.ProgressBarData
import app.config3.LayoutConfigData
import app.rating2.BaseRatingView
import app.tracking4.TrackingProvider
import app.ui.label.FontSpec
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import image.model.ImageModel
import java.io.Serializable

/**
 * A POJO to store basic text info.
 */
open class TextData : Serializable, BaseRatingView(), TrackingProvider {

    @SerializedName("type")
    @Expose
    var type: String? = null

    @SerializedName("size")
    @Expose
    var size: String? = null

    @SerializedName("font")
    @Expose
    var font: FontSpec? = null

    @SerializedName("color")
    @Expose
    var color: ColorData? = null

    @SerializedName("bg_color")
    @Expose
    var bgColor: ColorData? = null

    @SerializedName("border_color")
    @Expose
    var borderColor: ColorData? = null

    /** Spacing around the text's button; set by the chat's error states. */
    @JvmField
    var layoutConfig: app.config3.LayoutConfigData? = null

    @SerializedName("suffix_icon")
    @Expose
    var suffixIcon: IconData? = null

    @SerializedName("prefix_icon")
    @Expose
    var prefixIcon: IconData? = null
        private set

    @SerializedName("prefix_image")
    @Expose
    private var prefixImage: ImageModel? = null

    /**
     * An Int rather than a Boolean, and 0 when the key is absent.
     */
    @SerializedName("is_action_disabled")
    @Expose
    var isActionDisabled: Int = 0

    @SerializedName("click_action")
    @Expose
    override var clickAction: ActionItem? = null

    @SerializedName("underline")
    @Expose
    var underline: UnderlineData? = null
        private set

    @SerializedName("secondary_click_actions")
    @Expose
    var secondaryClickActions: List<ActionItem>? = null
        private set

    @SerializedName("gradient")
    @Expose
    var gradient: GradientColorData? = null
        private set

    @SerializedName("text_gradient")
    @Expose
    var textGradient: GradientColorData? = null
        private set

    /**
     * Nullable, so an absent key stays null rather than 0, unlike isActionDisabled.
     */
    @SerializedName("is_markdown")
    @Expose
    var isMarkdown: Int? = null
        private set

    var tooltipData: LayoutConfigData? = null

    var displayText: CharSequence? = null

    @SerializedName("loader_data")
    @Expose
    private var loaderData: ProgressBarData? = null

    @SerializedName("number_of_lines")
    @Expose
    var numberOfLines: Int? = null
        private set

    @SerializedName("text")
    @Expose
    var text: String? = null

    @SerializedName("subtext")
    @Expose
    var subtext: String? = null
        private set

    /**
     * An absent alignment key keeps CENTER, because Gson starts from the no-argument constructor's
     * initial values.
     */
    @SerializedName("alignment")
    @Expose
    private var alignment: Alignment? = Alignment.CENTER

    /**
     * Outside code can't reach the private setter, so these methods are the only way it can reset
     * these fields.
     */
    fun clearNumberOfLines() {
        numberOfLines = null
    }

    /**
     * Sets prefixIcon to null whatever icon is passed.
     */
    fun clearPrefixIcon(icon: IconData?) {
        prefixIcon = null
    }

    fun clearUnderline() {
        underline = null
    }
}
