/*
 * Holds a list snippet parsed by Gson from a response. The annotated fields are filled by their
 * serialized names, while topRadius, highlightData and border are set at runtime through the
 * overrides and setImage. The generic items list carries the entries, and the other fields
 * describe the header, footer, title, background, separators, buttons, tags and images around
 * them. equals, hashCode and toString each walk the same fields in the same order, including the
 * runtime ones and a fixed null slot for the bottom radius, so equal objects hash alike. Most
 * fields are private and are read only by those three methods within this class.
 */
package app.snippet.model

import app.actions.ActionItem
import app.alert.data.ColorData
import app.alert.data.GradientColorData
import app.alert.data.IdentificationData
import app.alert.data.IconData
import app.alert.data.TagSnippetData
import app.config.ConfigMarker
import app.data.callback.ImageHolder
import app.data.callback.Actionable
import app.data.callback.FloatProvider
import app.rating2.SnippetHighlightData
import app.rating2.SnippetConfigSeparator
import app.tracking4.BaseTrackingData
import app.ui.label.RichTextData
import symelix.TextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.BorderData
import image.model.ImageModel
import java.io.Serializable

/**
 * T bounds the item type to ConfigMarker, and 0 is passed to BaseTrackingData. Because the class
 * is Serializable, Java serialization of an instance also needs every non-null field value to be
 * serializable.
 */
class SnippetItemListResponse<T : ConfigMarker> :
    BaseTrackingData(0), FloatProvider, Actionable, ImageHolder, Serializable {

    /**
     * Gson reads this from either "id" or "identifier" and writes it as "id". When both keys
     * appear, the one processed last wins.
     */
    @Expose
    @SerializedName(value = "id", alternate = ["identifier"])
    private val id: String? = null

    /**
     * Null when the key is absent. Gson resolves element type T from the type it is given, so
     * parsing with a raw class leaves the elements untyped.
     */
    @Expose
    @SerializedName("items")
    val items: List<T>? = null

    @Expose
    @SerializedName("header")
    val header: SnippetHeaderResponseData? = null

    /**
     * A boxed Boolean, so an absent key stays null, which is distinct from false.
     */
    @Expose
    @SerializedName("show_as_single_snippet")
    private val showAsSingleSnippet: Boolean? = null

    @Expose
    @SerializedName("footer")
    private val footer: SnippetFooterResponseData? = null

    @Expose
    @SerializedName("title")
    val titleData: RichTextData? = null

    @Expose
    @SerializedName("subtitle")
    private val subtitleData: RichTextData? = null

    @Expose
    @SerializedName("right_button")
    private val rightButton: TextData? = null

    @Expose
    @SerializedName("right_icon")
    private val rightIcon: IconData? = null

    /**
     * Accepts "image" or "left_image" on input and writes "image".
     */
    @Expose
    @SerializedName(value = "image", alternate = ["left_image"])
    private val titleImage: ImageModel? = null

    @Expose
    @SerializedName("bg_color")
    val bgColor: ColorData? = null

    @Expose
    @SerializedName("bg_image")
    private val bgImage: ImageModel? = null

    /**
     * Accepts "bg_gradient" or "gradient" on input and writes "bg_gradient".
     */
    @Expose
    @SerializedName(value = "bg_gradient", alternate = ["gradient"])
    private val bgGradient: GradientColorData? = null

    @Expose
    @SerializedName("separator")
    private val separator: SnippetConfigSeparator? = null

    @Expose
    @SerializedName("item_separator")
    val itemSeparator: SnippetConfigSeparator? = null

    @Expose
    @SerializedName("bg_layout")
    private val bgLayout: BGLayoutModel? = null

    @Expose
    @SerializedName("footer_bg_layout")
    private val footerLayout: BGLayoutModel? = null

    @Expose
    @SerializedName("list_action")
    private val listAction: ActionItem? = null

    /**
     * Starts as true. The class has a no-argument constructor, so Gson runs this initializer and
     * keeps true when the key is absent, while an explicit JSON null overwrites it with null.
     */
    @Expose
    @SerializedName("disable_title_letter_spacing")
    private val letterSpacingDisabled: Boolean? = true

    @Expose
    @SerializedName("bottom_button")
    val bottomButton: TextData? = null

    @Expose
    @SerializedName("bottom_tag")
    private val bottomTag: TagSnippetData? = null

    @Expose
    @SerializedName("bottom_lottie_button")
    private val bottomLottieButton: TagSnippetData? = null

    /**
     * Elements have no declared type, so Gson builds them as generic values such as maps, strings,
     * doubles or lists.
     */
    @Expose
    @SerializedName("vertical_subtitles")
    private val verticalSubtitles: List<Any?>? = null

    /**
     * Nullable, so a missing key stays null rather than becoming 0.
     */
    @Expose
    @SerializedName("max_count")
    private val maxCount: Int? = null

    /**
     * Also nullable, so an absent position is kept apart from position 0.
     */
    @SerializedName("active_position")
    @Expose
    private val activePosition: Int? = null

    /**
     * Defaults to false by the same no-argument-constructor rule as letterSpacingDisabled.
     */
    @SerializedName("is_checkable")
    @Expose
    private val checkable: Boolean? = false

    @SerializedName("collapsed_button_config")
    @Expose
    private val collapsedButtonConfig: CollapsedButtonConfig? = null

    @SerializedName("bottom_right_tag")
    @Expose
    private val bottomRightTag: TagSnippetData? = null

    @SerializedName("bottom_tags")
    @Expose
    private val bottomTags: List<TagSnippetData?>? = null

    /**
     * Declared var, and it takes part in equality, hashing and toString like the read-only fields.
     */
    @SerializedName("retained_position_item_id")
    @Expose
    private var retainedPositionId: String? = null

    @Expose
    @SerializedName("top_image")
    private val topImage: ImageModel? = null

    @Expose
    @SerializedName("bottom_image")
    private val bottomImage: ImageModel? = null

    @Expose
    @SerializedName("bottom_text")
    private val bottomText: RichTextData? = null

    @Expose
    @SerializedName("overlay_top_right_image")
    private val overlayTopRightImage: ImageModel? = null

    @Expose
    @SerializedName("section")
    private val sectionData: SectionData? = null

    /**
     * topRadius, highlightData and border have no serialized name. They are assigned at runtime
     * and exposed through getEndValue, getAction and setImage below.
     */
    var topRadius: Float? = null

    var highlightData: SnippetHighlightData? = null

    var border: BorderData? = null

    // The bottom radius is never set for this list.
    override fun getStartValue(): Float? = null

    /**
     * Only the end value is backed by a field. With topRadius 8f, the start is null and the end is
     * 8f.
     */
    override fun getEndValue(): Float? = topRadius

    /**
     * Stores the given BorderData in border, so passing null clears it.
     */
    override fun setImage(image: BorderData?) {
        border = image
    }

    /**
     * Returns highlightData, which stays null until a caller assigns it.
     */
    override fun getAction(): SnippetHighlightData? = highlightData

    /**
     * Declared after the overrides but still part of the JSON mapping, and compared near the end
     * of equals and hashCode.
     */
    @Expose
    @SerializedName("identity")
    private var identificationData: IdentificationData? = null

    @Expose
    @SerializedName("should_use_container_width_for_visible_cards")
    private var shouldUseContainerWidthForVisibleCards: Boolean? = null

    @Expose
    @SerializedName("disable_custom_cyclic_carousal")
    private var disableCustomCyclicCarousal: Boolean? = null

    @Expose
    @SerializedName("subtitle_container")
    private val subtitleContainerData: SubtitleContainer? = null

    /**
     * Returns false at the first differing field. The star projection leaves T unchecked, so two
     * instances whose only difference is T compare equal. super.equals is not called, so only the
     * fields listed here count.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SnippetItemListResponse<*>) return false

        if (id != other.id) return false
        // List equality is element-wise and in order, so the same items in a different order make
        // the objects unequal.
        if (items != other.items) return false
        if (header != other.header) return false
        if (showAsSingleSnippet != other.showAsSingleSnippet) return false
        if (footer != other.footer) return false
        if (titleData != other.titleData) return false
        if (subtitleData != other.subtitleData) return false
        if (rightButton != other.rightButton) return false
        if (rightIcon != other.rightIcon) return false
        if (titleImage != other.titleImage) return false
        if (bgColor != other.bgColor) return false
        if (bgImage != other.bgImage) return false
        if (bgGradient != other.bgGradient) return false
        if (separator != other.separator) return false
        if (itemSeparator != other.itemSeparator) return false
        if (bgLayout != other.bgLayout) return false
        if (footerLayout != other.footerLayout) return false
        if (listAction != other.listAction) return false
        if (letterSpacingDisabled != other.letterSpacingDisabled) return false
        if (bottomButton != other.bottomButton) return false
        if (bottomTag != other.bottomTag) return false
        if (bottomLottieButton != other.bottomLottieButton) return false
        if (verticalSubtitles != other.verticalSubtitles) return false
        if (maxCount != other.maxCount) return false
        if (activePosition != other.activePosition) return false
        if (checkable != other.checkable) return false
        if (collapsedButtonConfig != other.collapsedButtonConfig) return false
        if (bottomRightTag != other.bottomRightTag) return false
        if (bottomTags != other.bottomTags) return false
        if (retainedPositionId != other.retainedPositionId) return false
        if (topImage != other.topImage) return false
        if (bottomImage != other.bottomImage) return false
        if (bottomText != other.bottomText) return false
        if (overlayTopRightImage != other.overlayTopRightImage) return false
        if (sectionData != other.sectionData) return false
        if (topRadius != other.topRadius) return false
        if (null != null) return false
        if (highlightData != other.highlightData) return false
        if (border != other.border) return false
        if (identificationData != other.identificationData) return false
        if (shouldUseContainerWidthForVisibleCards != other.shouldUseContainerWidthForVisibleCards) return false
        if (disableCustomCyclicCarousal != other.disableCustomCyclicCarousal) return false
        if (subtitleContainerData != other.subtitleContainerData) return false

        return true
    }

    /**
     * Folds every field that equals compares with the multiply-by-31 step, where a null field adds
     * 0 and Int arithmetic wraps on overflow. Example: a null id gives 0, items hashing to 5 give
     * 31*0+5 = 5, and a null header then gives 31*5+0 = 155.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (items?.hashCode() ?: 0)
        result = 31 * result + (header?.hashCode() ?: 0)
        result = 31 * result + (showAsSingleSnippet?.hashCode() ?: 0)
        result = 31 * result + (footer?.hashCode() ?: 0)
        result = 31 * result + (titleData?.hashCode() ?: 0)
        result = 31 * result + (subtitleData?.hashCode() ?: 0)
        result = 31 * result + (rightButton?.hashCode() ?: 0)
        result = 31 * result + (rightIcon?.hashCode() ?: 0)
        result = 31 * result + (titleImage?.hashCode() ?: 0)
        result = 31 * result + (bgColor?.hashCode() ?: 0)
        result = 31 * result + (bgImage?.hashCode() ?: 0)
        result = 31 * result + (bgGradient?.hashCode() ?: 0)
        result = 31 * result + (separator?.hashCode() ?: 0)
        result = 31 * result + (itemSeparator?.hashCode() ?: 0)
        result = 31 * result + (bgLayout?.hashCode() ?: 0)
        result = 31 * result + (footerLayout?.hashCode() ?: 0)
        result = 31 * result + (listAction?.hashCode() ?: 0)
        result = 31 * result + (letterSpacingDisabled?.hashCode() ?: 0)
        result = 31 * result + (bottomButton?.hashCode() ?: 0)
        result = 31 * result + (bottomTag?.hashCode() ?: 0)
        result = 31 * result + (bottomLottieButton?.hashCode() ?: 0)
        result = 31 * result + (verticalSubtitles?.hashCode() ?: 0)
        result = 31 * result + (maxCount?.hashCode() ?: 0)
        result = 31 * result + (activePosition?.hashCode() ?: 0)
        result = 31 * result + (checkable?.hashCode() ?: 0)
        result = 31 * result + (collapsedButtonConfig?.hashCode() ?: 0)
        result = 31 * result + (bottomRightTag?.hashCode() ?: 0)
        result = 31 * result + (bottomTags?.hashCode() ?: 0)
        result = 31 * result + (retainedPositionId?.hashCode() ?: 0)
        result = 31 * result + (topImage?.hashCode() ?: 0)
        result = 31 * result + (bottomImage?.hashCode() ?: 0)
        result = 31 * result + (bottomText?.hashCode() ?: 0)
        result = 31 * result + (overlayTopRightImage?.hashCode() ?: 0)
        result = 31 * result + (sectionData?.hashCode() ?: 0)
        result = 31 * result + (topRadius?.hashCode() ?: 0)
        // Slot of the always-null bottom radius.
        result = 31 * result + (null?.hashCode() ?: 0)
        result = 31 * result + (highlightData?.hashCode() ?: 0)
        result = 31 * result + (border?.hashCode() ?: 0)
        result = 31 * result + (identificationData?.hashCode() ?: 0)
        result = 31 * result + (shouldUseContainerWidthForVisibleCards?.hashCode() ?: 0)
        result = 31 * result + (disableCustomCyclicCarousal?.hashCode() ?: 0)
        result = 31 * result + (subtitleContainerData?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists the fields in equals order, but labels items as itemList and overlayTopRightImage as
     * overlayTopRightImageData, and prints bottomRadius as a literal null. Nested values print
     * through their own toString.
     */
    override fun toString(): String {
        return "SnippetItemListResponse(id=$id, itemList=$items, header=$header, showAsSingleSnippet=$showAsSingleSnippet, footer=$footer, titleData=$titleData, subtitleData=$subtitleData, rightButton=$rightButton, rightIcon=$rightIcon, titleImage=$titleImage, bgColor=$bgColor, bgImage=$bgImage, bgGradient=$bgGradient, separator=$separator, itemSeparator=$itemSeparator, bgLayout=$bgLayout, footerLayout=$footerLayout, listAction=$listAction, letterSpacingDisabled=$letterSpacingDisabled, bottomButton=$bottomButton, bottomTag=$bottomTag, bottomLottieButton=$bottomLottieButton, verticalSubtitles=$verticalSubtitles, maxCount=$maxCount, activePosition=$activePosition, checkable=$checkable, collapsedButtonConfig=$collapsedButtonConfig, bottomRightTag=$bottomRightTag, bottomTags=$bottomTags, retainedPositionId=$retainedPositionId, topImage=$topImage, bottomImage=$bottomImage, bottomText=$bottomText, overlayTopRightImageData=$overlayTopRightImage, sectionData=$sectionData, topRadius=$topRadius, bottomRadius=null, highlightData=$highlightData, border=$border, identificationData=$identificationData, shouldUseContainerWidthForVisibleCards=$shouldUseContainerWidthForVisibleCards, disableCustomCyclicCarousal=$disableCustomCyclicCarousal, subtitleContainerData=$subtitleContainerData)"
    }

}
