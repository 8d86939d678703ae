/*
 * Holds one server-described piece of text and its styling. Gson maps snake_case JSON keys onto
 * fields covering color, font, icons, images, markdown flags, truncation limits, animations,
 * background, dashes, a trailing text and accessibility. The constructor sets the text, color,
 * font, suffix icon and markdown fields; all other fields start null and only deserialization
 * fills them. Several properties have private setters, so outside code can read them but not
 * assign them. toString returns just the text.
 */
package app.ui.label

import app.alert.data.ColorData
import app.alert.data.GradientColorData
import app.alert.data.IconData
import app.config.ConfigMarker
import app.rating2.AccessibilityVoiceOverData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ContainerAnimationData
import image.model.ImageData
import image.model.ImageModel
import java.io.Serializable
import symelix.TextData

/**
 * Data holder for rich text rendering.
 */
open class RichTextData(
    text: String?,
    color: ColorData? = null,
    font: FontSpec? = null,
    suffixIcon: IconData? = null,
    isMarkdown: Int? = null,
    markdownVersion: Int? = 1
) : Serializable, ConfigMarker {

    @Expose
    @SerializedName("text")
    var text: String? = text

    @Expose
    @SerializedName("color")
    var color: ColorData? = color

    @Expose
    @SerializedName("font")
    var font: FontSpec? = font

    /**
     * Unlike the suffix icon, the prefix icon is not a constructor parameter, but it stays
     * publicly assignable.
     */
    @Expose
    @SerializedName("prefix_icon")
    var prefixIcon: IconData? = null

    @Expose
    @SerializedName("suffix_icon")
    var suffixIcon: IconData? = suffixIcon
        private set

    @Expose
    @SerializedName("bg_color_hex")
    var bgColorHex: String? = null
        private set

    @Expose
    @SerializedName("prefix_text")
    val prefixText: String? = null

    @Expose
    @SerializedName("suffix_text")
    val suffixText: String? = null

    @Expose
    @SerializedName("suffix_button")
    var suffixButton: TextData? = null
        private set

    @Expose
    @SerializedName("number_of_lines")
    val numberOfLines: Int? = null

    @Expose
    @SerializedName("prefix_image")
    val prefixImage: ImageModel? = null

    @Expose
    @SerializedName("suffix_image")
    val suffixImage: ImageModel? = null

    @Expose
    @SerializedName("alignment")
    val alignment: String? = null

    @Expose
    @SerializedName("is_markdown")
    val isMarkdown: Int? = isMarkdown

    /**
     * Defaults to 1 when built through the constructor without an explicit version; a null
     * argument is kept as null.
     */
    @Expose
    @SerializedName("markdown_version")
    var markdownVersion: Int? = markdownVersion
        private set

    @Expose
    @SerializedName("max_char_limit")
    val maxCharLimit: Int? = null

    @Expose
    @SerializedName("max_truncation_line_limit")
    val maxTruncationLineLimit: Int? = null

    @Expose
    @SerializedName("kerning")
    val kerning: Float? = null

    @Expose
    @SerializedName("is_clickable")
    val isClickable: Boolean? = null

    @Expose
    @SerializedName("animation")
    val animation: ImageData? = null

    @Expose
    @SerializedName("container_animations")
    val containerAnimations: List<ContainerAnimationData>? = null

    @Expose
    @SerializedName("gradient")
    val gradient: GradientColorData? = null

    @Expose
    @SerializedName("should_not_adjust_font_size")
    val shouldNotAdjustFontSize: Boolean? = null

    @Expose
    @SerializedName("bg_color")
    val bgColor: ColorData? = null

    @Expose
    @SerializedName("corner_radius")
    var cornerRadius: Int? = null
        private set

    @Expose
    @SerializedName("tail_data")
    val tailData: TailTextData? = null

    @Expose
    @SerializedName("dashed_config")
    val dashedConfig: DashedConfig? = null

    @Expose
    @SerializedName("replacement_text")
    val replacementText: String? = null

    @Expose
    @SerializedName("font_family")
    val fontFamily: String? = null

    /**
     * Gson reads this from either key but writes it back under accessibility_text.
     */
    @Expose
    @SerializedName("accessibility_text", alternate = ["accessibility_info"])
    var accessibilityText: AccessibilityVoiceOverData? = null
        private set

    /**
     * Dash styling values, compared by value across all four fields.
     */
    class DashedConfig : Serializable {
        @Expose
        @SerializedName("color")
        var color: ColorData? = null

        @Expose
        @SerializedName("offset_y")
        var offsetY: Float? = null

        @Expose
        @SerializedName("stroke_width")
        var strokeWidth: Float? = null

        @Expose
        @SerializedName("dash_gap")
        var dashGap: Float? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DashedConfig) return false
            if (color != other.color) return false
            // The casts to Any? make these comparisons use Float.equals rather than IEEE
            // comparison, so NaN equals NaN and 0.0 differs from -0.0, matching what
            // Float.hashCode gives below.
            if (offsetY as Any? != other.offsetY as Any?) return false
            if (strokeWidth as Any? != other.strokeWidth as Any?) return false
            if (dashGap as Any? != other.dashGap as Any?) return false
            return true
        }

        /**
         * Combines the same four fields as equals with the usual multiply-by-31 scheme, counting
         * null as 0, so equal configs hash equally.
         */
        override fun hashCode(): Int {
            var result = color?.hashCode() ?: 0
            result = 31 * result + (offsetY?.hashCode() ?: 0)
            result = 31 * result + (strokeWidth?.hashCode() ?: 0)
            result = 31 * result + (dashGap?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "DashedConfig(color=$color, offsetY=$offsetY, strokeWidth=$strokeWidth, dashGap=$dashGap)"
        }
    }

    /**
     * Extra text with its own color, compared by value on both fields.
     */
    class TailTextData : Serializable {
        @Expose
        @SerializedName("text")
        var text: String? = null

        @Expose
        @SerializedName("color")
        var color: ColorData? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TailTextData) return false
            if (text != other.text) return false
            if (color != other.color) return false
            return true
        }

        /**
         * Null text and null color each contribute 0, so two empty instances hash equally and
         * compare equal.
         */
        override fun hashCode(): Int {
            var result = text?.hashCode() ?: 0
            result = 31 * result + (color?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "TailTextData(text=$text, color=$color)"
        }
    }

    /**
     * This is final, so subclasses keep it. A null text gives the empty string, and string
     * templates of this object show only the text, not the styling.
     */
    final override fun toString() = text ?: ""
}
