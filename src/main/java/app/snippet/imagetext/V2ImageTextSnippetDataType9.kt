/*
 * Holds the JSON-parsed content of an image-and-text snippet: rich text, images, tags, a checkbox,
 * a button, colours, gradient, corner radius and spacing, each read from the key named in its
 * annotation. Alongside these parsed values it keeps runtime state that layout code sets through
 * the implemented interfaces: span config, spacing config, corner-radius data, a background colour
 * and a loader flag. Equality, hash code and text form are hand-written over the same set of
 * fields declared here.
 */
package app.snippet.imagetext

import app.alert.data.ColorData
import app.alert.data.GradientColorData
import app.alert.data.TagSnippetData
import app.config.ConfigMarker
import app.config3.SpacingConfigData
import app.data.snippet.BackgroundColorHolder
import app.data.snippet.CornerRadiusConsumer
import app.data.snippet.SnippetCornerRadiusData
import app.data.snippet.SpacingConfigConsumer
import app.model3.GradientProvider
import app.rating2.BaseBlockerItem
import app.recyclerview.spacing.DeprecatedSpanConfigProvider
import app.recyclerview.spacing.SpanLayoutConfig
import app.ui.label.RichTextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import form.checkbox.FormFieldCheckBoxData
import image.model.ImageModel
import java.util.UUID
import symelix.TextData

class V2ImageTextSnippetDataType9 : BaseBlockerItem() , ConfigMarker, BackgroundColorHolder,
        DeprecatedSpanConfigProvider , GradientProvider, SpacingConfigConsumer, CornerRadiusConsumer
{
    // Parsed fields are declared val with a null default; a reflection-based parser such as Gson
    // still fills them, so in code they are read-only after parsing.
    @SerializedName("title")
    @Expose
    val titleData: RichTextData? = null

    @SerializedName("image")
    @Expose
    val imageData: ImageModel? = null

    @SerializedName("subtitle1")
    @Expose
    val subtitleData: RichTextData? = null

    @SerializedName("subtitle2")
    @Expose
    val subtitle2Data: RichTextData? = null

    @SerializedName("button")
    @Expose
    val bottomButton: TextData? = null

    @SerializedName("checkbox")
    @Expose
    val checkBoxData: FormFieldCheckBoxData? = null

    // Unlike the other parsed fields this one is var, so code may replace the parsed background
    // colour after parsing.
    @SerializedName("bg_color")
    @Expose
    var snippetBgColor: ColorData? = null

    @SerializedName("border_color")
    @Expose
    val borderColor: ColorData? = null

    @SerializedName("bg_image")
    @Expose
    val bgImageData: ImageModel? = null

    @SerializedName("bottom_tag")
    @Expose
    val bottomTagData: TagSnippetData? = null

    @SerializedName("image_tag")
    @Expose
    val imageTagData: TagSnippetData? = null

    @SerializedName("overlay_image")
    @Expose
    val overlayImageData: ImageModel? = null

    @SerializedName("center_tag")
    @Expose
    val centerTagData: TagSnippetData? = null

    // Set only through setConfig, which takes a non-null value, so once set it cannot be cleared
    // back to null.
    private var spanLayoutConfig: SpanLayoutConfig? = null
    // The runtime bgColor, not the "bg_color" field snippetBgColor.
    override var bgColor: ColorData? = null
    // Runtime flag not read from JSON; it takes part in equals and hashCode, so toggling it
    // changes both.
    var showLoader: Boolean = false

    @SerializedName("bg_gradient")
    @Expose
    private var gradientColorData: GradientColorData? = null

    @SerializedName("corner_radius")
    @Expose
    override val cornerRadius: Float? = null

    @SerializedName("title_top_spacing")
    @Expose
    val titleTopSpacing: Int? = null

    @SerializedName("image_top_spacing")
    @Expose
    val imageTopSpacing: Int? = null

    @SerializedName("bottom_spacing")
    @Expose
    val bottomSpacing: Int? = null

    // Runtime values assigned by setCornerRadiusData and setSpacingConfig; both accept null to
    // clear them.
    var snippetCornerRadiusData: SnippetCornerRadiusData? = null
    var spacingConfigData: SpacingConfigData? = null

    init {
        UUID.randomUUID().toString()
    }

    override fun getGradient() : GradientColorData? {
        return this.gradientColorData
    }

    override fun getConfig(): SpanLayoutConfig? {
        return spanLayoutConfig
    }

    override fun setConfig(spanLayoutConfig: SpanLayoutConfig) {
        this.spanLayoutConfig = spanLayoutConfig
    }

    override fun setSpacingConfig(data: SpacingConfigData?) {
        spacingConfigData = data
    }

    override fun setCornerRadiusData(cornerRadiusData: SnippetCornerRadiusData?) {
        snippetCornerRadiusData = cornerRadiusData
    }

    // Compares every parsed and runtime field declared here, including the mutable bgColor,
    // spanLayoutConfig, showLoader and the two fields set through interfaces, so an instance's
    // equality changes when those are updated; state inherited from BaseBlockerItem is not
    // compared.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is V2ImageTextSnippetDataType9) return false
        // cornerRadius is cast to Any? so the boxed Float's equals is used instead of IEEE
        // comparison: NaN equals NaN and 0.0 differs from -0.0, matching Float.hashCode in
        // hashCode.
        return titleData == other.titleData && imageData == other.imageData && subtitleData == other.subtitleData
                && subtitle2Data == other.subtitle2Data && bottomButton == other.bottomButton
                && checkBoxData == other.checkBoxData && snippetBgColor == other.snippetBgColor
                && borderColor == other.borderColor && bgImageData == other.bgImageData
                && bottomTagData == other.bottomTagData && imageTagData == other.imageTagData
                && overlayImageData == other.overlayImageData && centerTagData == other.centerTagData
                && bgColor == other.bgColor && spanLayoutConfig == other.spanLayoutConfig
                && showLoader == other.showLoader && gradientColorData == other.gradientColorData
                && (cornerRadius as Any?) == (other.cornerRadius as Any?)
                && titleTopSpacing == other.titleTopSpacing && imageTopSpacing == other.imageTopSpacing
                && bottomSpacing == other.bottomSpacing && snippetCornerRadiusData == other.snippetCornerRadiusData
                && spacingConfigData == other.spacingConfigData
    }

    // Uses the usual 31-multiplier scheme in the same field order as equals, with null fields
    // contributing 0, so equal objects get equal hashes.
    override fun hashCode(): Int {
        // Example: titleData hash 2 and imageData hash 3 give 2 * 31 + 3 = 65 after the second
        // step; each later step multiplies by 31 before adding, and Int overflow simply wraps.
        var result = titleData?.hashCode() ?: 0
        result = result * 31 + (imageData?.hashCode() ?: 0)
        result = result * 31 + (subtitleData?.hashCode() ?: 0)
        result = result * 31 + (subtitle2Data?.hashCode() ?: 0)
        result = result * 31 + (bottomButton?.hashCode() ?: 0)
        result = result * 31 + (checkBoxData?.hashCode() ?: 0)
        result = result * 31 + (snippetBgColor?.hashCode() ?: 0)
        result = result * 31 + (borderColor?.hashCode() ?: 0)
        result = result * 31 + (bgImageData?.hashCode() ?: 0)
        result = result * 31 + (bottomTagData?.hashCode() ?: 0)
        result = result * 31 + (imageTagData?.hashCode() ?: 0)
        result = result * 31 + (overlayImageData?.hashCode() ?: 0)
        result = result * 31 + (centerTagData?.hashCode() ?: 0)
        result = result * 31 + (bgColor?.hashCode() ?: 0)
        // layoutConfig is always null and contributes 0
        result = result * 31
        result = result * 31 + (spanLayoutConfig?.hashCode() ?: 0)
        // false and true contribute Boolean's fixed hash values rather than 0 and 1, so a false
        // flag still changes the result.
        result = result * 31 + showLoader.hashCode()
        result = result * 31 + (gradientColorData?.hashCode() ?: 0)
        // A Float hash is built from the value's bit pattern, consistent with the boxed comparison
        // in equals.
        result = result * 31 + (cornerRadius?.hashCode() ?: 0)
        result = result * 31 + (titleTopSpacing?.hashCode() ?: 0)
        result = result * 31 + (imageTopSpacing?.hashCode() ?: 0)
        result = result * 31 + (bottomSpacing?.hashCode() ?: 0)
        result = result * 31 + (snippetCornerRadiusData?.hashCode() ?: 0)
        result = result * 31 + (spacingConfigData?.hashCode() ?: 0)
        return result
    }

    // Prints every compared field in declaration order, plus a constant layoutConfig=null entry
    // that has no backing field here.
    override fun toString(): String {
        return "V2ImageTextSnippetDataType9(titleData=$titleData, imageData=$imageData, subtitleData=$subtitleData" +
                ", subtitle2Data=$subtitle2Data, bottomButton=$bottomButton, checkBoxData=$checkBoxData" +
                ", snippetBgColor=$snippetBgColor, borderColor=$borderColor, bgImageData=$bgImageData" +
                ", bottomTagData=$bottomTagData, imageTagData=$imageTagData, overlayImageData=$overlayImageData" +
                ", centerTagData=$centerTagData, bgColor=$bgColor, layoutConfig=null, spanLayoutConfig=$spanLayoutConfig" +
                ", showLoader=$showLoader, gradientColorData=$gradientColorData, cornerRadius=$cornerRadius" +
                ", titleTopSpacing=$titleTopSpacing, imageTopSpacing=$imageTopSpacing, bottomSpacing=$bottomSpacing" +
                ", snippetCornerRadiusData=$snippetCornerRadiusData, spacingConfigData=$spacingConfigData)"
    }
}
