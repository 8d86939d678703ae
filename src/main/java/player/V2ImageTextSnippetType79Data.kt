/*
 * Holds the server-sent description of one image-and-text snippet. Gson fills it from the JSON
 * keys named on each field, and views and handlers such as SnippetClickHandler and
 * SnippetViewFactory read it through plain getters. Some values can change after parsing through
 * the interface setters: background color, spacing config, corner radius data, selection state
 * and, through setText, parentId. equals and hashCode cover every field declared here, including
 * the mutable ones, so changing those alters both equality and the hash.
 */
package player

import app.actions.ActionItem
import app.alert.data.ColorData
import app.alert.data.GradientColorData
import app.config.ConfigMarker
import app.config3.SpacingConfigData
import app.data.snippet.BackgroundColorHolder
import app.data.snippet.CornerRadiusConsumer
import app.data.snippet.SnippetCornerRadiusData as CornerRadiusData
import app.data.snippet.IdentifiableText
import app.data.snippet.SpacingConfigConsumer
import app.model3.GradientProvider
import app.rating2.BaseRatingView
import app.rating2.SnippetConfigSeparator
import app.snippet2.SnippetPaddingConfig
import app.ui.label.RichTextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import symelix.TextData

/**
 * Kotlin classes are final unless marked open, so the is check in equals amounts to an exact-class
 * check. With Java serialization, every field's type must be serializable as well, or writing the
 * object fails with NotSerializableException.
 */
class V2ImageTextSnippetType79Data : BaseRatingView(0), Serializable, ConfigMarker, BackgroundColorHolder, IdentifiableText, GradientProvider, SpacingConfigConsumer, CornerRadiusConsumer {

    // Annotated fields are filled in by Gson through reflection.
    @SerializedName("title") @Expose private var titleData: RichTextData? = null
    /**
     * Although this and the other val fields are declared val, Gson still fills them through
     * reflection; no code here reassigns them after parsing.
     */
    @SerializedName("subtitle1") @Expose private val subtitleData: RichTextData? = null
    @SerializedName("subtitle2") @Expose private var subtitle2Data: RichTextData? = null
    @SerializedName("left_container") @Expose private val leftContainer: LeftContainerData? = null
    @SerializedName("right_container") @Expose private val rightContainer: RightContainerData? = null
    @SerializedName("right_title") @Expose private val rightTitle: RichTextData? = null
    @SerializedName("click_action") @Expose private val clickAction: ActionItem? = null
    @SerializedName("secondary_click_actions") @Expose private val secondaryClickActions: List<ActionItem>? = null
    /**
     * setBgColor can replace this after parsing, which also changes the results of equals and
     * hashCode.
     */
    @SerializedName("bg_color") @Expose private var bgColor: ColorData? = null
    @SerializedName("snippet_bg_color") @Expose private val snippetBGColor: ColorData? = null
    /**
     * Either the identifier key or the id key in the JSON fills this field. getId returns it, and
     * SnippetClickHandler forwards it together with the click action.
     */
    @SerializedName("identifier", alternate = ["id"]) @Expose private val id: String? = null
    @SerializedName("selected_bg_color") @Expose private val selectedBgColor: ColorData? = null
    @SerializedName("unselected_bg_color") @Expose private val unSelectedBgColor: ColorData? = null
    @SerializedName("selected_border_color") @Expose private val selectedBorderColor: ColorData? = null
    @SerializedName("unselected_border_color") @Expose private val unSelectedBorderColor: ColorData? = null
    @SerializedName("corner_radius") @Expose private var cornerRadius: Int? = null
    /**
     * Accepts either stroke_width or border_width as the JSON key.
     */
    @SerializedName("stroke_width", alternate = ["border_width"]) @Expose private var strokeWidth: Int? = null
    /**
     * Null means the JSON gave no selection state, and equals treats null and false as different
     * values; setIsSelected can change it later.
     */
    @SerializedName("is_selected") @Expose private var isSelected: Boolean? = null
    @SerializedName("gradient_data") @Expose private var gradientColorData: GradientColorData? = null
    @SerializedName("left_button") @Expose private val buttonLeft: TextData? = null
    @SerializedName("border_color") @Expose private val borderColor: ColorData? = null
    @SerializedName("should_top_align_right_button") @Expose private var shouldTopAlignRightButton: Boolean? = null
    @SerializedName("should_bottom_align_right_button") @Expose private var shouldBottomAlignRightButton: Boolean? = null
    @SerializedName("should_top_align_right_title") @Expose private var shouldTopAlignRightTitle: Boolean? = null
    /**
     * SnippetClickHandler reads this as a dp value; when it is null, the micro spacing dimension
     * is used instead.
     */
    @SerializedName("right_button_drawable_padding") @Expose private val rightButtonDrawablePadding: Int? = null
    @SerializedName("group_id") @Expose private val groupId: String? = null
    @SerializedName("bottom_separator") @Expose private val bottomSeparator: SnippetConfigSeparator? = null
    /**
     * When this is null, SnippetClickHandler skips building a ripple for the click.
     */
    @SerializedName("ripple_color") @Expose private val rippleColorData: ColorData? = null
    /**
     * This field and the next two JvmField fields have no SerializedName. They are assigned
     * through setCornerRadiusData, setSpacingConfig and setText, and, as public JvmFields, they
     * can also be written directly.
     */
    @JvmField var snippetCornerRadiusData: CornerRadiusData? = null
    @JvmField var spacingConfigData: SpacingConfigData? = null
    @SerializedName("top_container") @Expose private val topContainerData: TopContainerData? = null
    /**
     * Exposed as the IdentifiableText text: getText returns it and setText overwrites it.
     */
    @JvmField var parentId: String? = null
    @SerializedName("snippet_padding_config") @Expose private var snippetPaddingConfig: SnippetPaddingConfig? = null
    @SerializedName("elevation") @Expose private val viewElevation: Int? = null
    @SerializedName("ignore_default_corner_radius") @Expose private val ignoreDefaultCornerRadius: Boolean? = null

    override fun    setBgColor(bgColor: ColorData?) { this.bgColor = bgColor }
    override fun    setSpacingConfig(spacingConfigData: SpacingConfigData?) { this.spacingConfigData = spacingConfigData }
    fun             getBottomSeparator(): SnippetConfigSeparator? = bottomSeparator
    fun             getBorderColor(): ColorData? = borderColor
    fun             getButtonLeft(): TextData? = buttonLeft
    fun             getIgnoreDefaultCornerRadius(): Boolean? = ignoreDefaultCornerRadius
    fun             getLeftContainer(): LeftContainerData? = leftContainer
    fun             getRightButtonDrawablePadding(): Int? = rightButtonDrawablePadding
    /**
     * SnippetClickHandler reads the right button's data and the right icon's click action from
     * this; when it is null, those reads yield null.
     */
    fun             getRightContainer(): RightContainerData? = rightContainer
    fun             getRightTitle(): RichTextData? = rightTitle
    fun             getRippleColorData(): ColorData? = rippleColorData
    override fun    getGradient(): GradientColorData? = gradientColorData
    override fun    setCornerRadiusData(snippetCornerRadiusData: CornerRadiusData?) { this.snippetCornerRadiusData = snippetCornerRadiusData }
    fun             getSelectedBgColor(): ColorData? = selectedBgColor
    override fun    getBgColor(): ColorData? = bgColor
    fun             getCornerRadius(): Int? = cornerRadius
    fun             getSelectedBorderColor(): ColorData? = selectedBorderColor
    fun             getShouldBottomAlignRightButton(): Boolean? = shouldBottomAlignRightButton
    fun             getShouldTopAlignRightButton(): Boolean? = shouldTopAlignRightButton
    fun             getShouldTopAlignRightTitle(): Boolean? = shouldTopAlignRightTitle
    fun             getSnippetBGColor(): ColorData? = snippetBGColor
    fun             getSnippetPaddingConfig(): SnippetPaddingConfig? = snippetPaddingConfig
    fun             getStrokeWidth(): Int? = strokeWidth
    /**
     * Supplies the rich text that SnippetViewFactory binds into its kind 0 text views.
     */
    fun             getSubtitle2Data(): RichTextData? = subtitle2Data
    fun             getSubtitleData(): RichTextData? = subtitleData
    fun             getTitleData(): RichTextData? = titleData
    fun             getTopContainerData(): TopContainerData? = topContainerData
    fun             getUnSelectedBgColor(): ColorData? = unSelectedBgColor
    fun             getUnSelectedBorderColor(): ColorData? = unSelectedBorderColor
    fun             getViewElevation(): Int? = viewElevation
    fun             getIsSelected(): Boolean? = isSelected
    /**
     * Changing selection changes equals and hashCode, so an instance held as a key in a hash-based
     * collection cannot be found again after a toggle.
     */
    fun             setIsSelected(isSelected: Boolean?) { this.isSelected = isSelected }
    /**
     * The item's text is parentId, not any of the rich-text fields, so title or subtitle changes
     * never show up here.
     */
    override fun    getText(): String? = parentId
    override fun    getId(): String? = id

    /**
     * Returns false at the first field that differs. Nested objects are compared with their own
     * equals, and secondaryClickActions element by element through List equality. Null equals
     * null, and null never equals a non-null value.
     */
    override fun    equals(other: Any?): Boolean {
        return when {
            this === other
            -> {
                true
            }

            // Any other type, and null, falls through to the final else and yields false.
            other is V2ImageTextSnippetType79Data
            -> {
                when {
                    titleData != other.titleData
                    -> {
                        false
                    }

                    subtitleData != other.subtitleData
                    -> {
                        false
                    }

                    subtitle2Data != other.subtitle2Data
                    -> {
                        false
                    }

                    leftContainer != other.leftContainer
                    -> {
                        false
                    }

                    rightContainer != other.rightContainer
                    -> {
                        false
                    }

                    rightTitle != other.rightTitle
                    -> {
                        false
                    }

                    clickAction != other.clickAction
                    -> {
                        false
                    }

                    secondaryClickActions != other.secondaryClickActions
                    -> {
                        false
                    }

                    bgColor != other.bgColor
                    -> {
                        false
                    }

                    snippetBGColor != other.snippetBGColor
                    -> {
                        false
                    }

                    id != other.id
                    -> {
                        false
                    }

                    selectedBgColor != other.selectedBgColor
                    -> {
                        false
                    }

                    unSelectedBgColor != other.unSelectedBgColor
                    -> {
                        false
                    }

                    selectedBorderColor != other.selectedBorderColor
                    -> {
                        false
                    }

                    unSelectedBorderColor != other.unSelectedBorderColor
                    -> {
                        false
                    }

                    cornerRadius != other.cornerRadius
                    -> {
                        false
                    }

                    strokeWidth != other.strokeWidth
                    -> {
                        false
                    }

                    // Selection takes part in equality, so two snippets that differ only in
                    // selection state compare unequal.
                    isSelected != other.isSelected
                    -> {
                        false
                    }

                    gradientColorData != other.gradientColorData
                    -> {
                        false
                    }

                    buttonLeft != other.buttonLeft
                    -> {
                        false
                    }

                    borderColor != other.borderColor
                    -> {
                        false
                    }

                    shouldTopAlignRightButton != other.shouldTopAlignRightButton
                    -> {
                        false
                    }

                    shouldBottomAlignRightButton != other.shouldBottomAlignRightButton
                    -> {
                        false
                    }

                    shouldTopAlignRightTitle != other.shouldTopAlignRightTitle
                    -> {
                        false
                    }

                    rightButtonDrawablePadding != other.rightButtonDrawablePadding
                    -> {
                        false
                    }

                    groupId != other.groupId
                    -> {
                        false
                    }

                    bottomSeparator != other.bottomSeparator
                    -> {
                        false
                    }

                    rippleColorData != other.rippleColorData
                    -> {
                        false
                    }

                    // The JvmField fields and parentId are compared too, so values assigned after
                    // parsing count toward equality.
                    snippetCornerRadiusData != other.snippetCornerRadiusData
                    -> {
                        false
                    }

                    spacingConfigData != other.spacingConfigData
                    -> {
                        false
                    }

                    topContainerData != other.topContainerData
                    -> {
                        false
                    }

                    parentId != other.parentId
                    -> {
                        false
                    }

                    snippetPaddingConfig != other.snippetPaddingConfig
                    -> {
                        false
                    }

                    viewElevation != other.viewElevation
                    -> {
                        false
                    }

                    ignoreDefaultCornerRadius != other.ignoreDefaultCornerRadius
                    -> {
                        false
                    }

                    else
                    -> {
                        // Reached only when all 35 compared fields match.
                        true
                    }
                }
            }

            else
            -> {
                false
            }
        }
    }

    override fun    setText(text: String?) {
        parentId    = text
    }

    /**
     * Combines the same 35 fields that equals compares, so equal objects always get equal hashes.
     * A null field contributes 0, and Int arithmetic wraps silently on overflow.
     */
    override fun    hashCode(): Int {
        // The 961 and 29791 factors fold in entries that are always null; the constant false term stands for the right button loader flag.
        var result = ( titleData?.hashCode()                                   ?: 0) * 31
        result = (result + ( subtitleData?.hashCode()                          ?: 0)) * 31
        result = (result + ( subtitle2Data?.hashCode()                         ?: 0)) * 31
        result = (result + ( leftContainer?.hashCode()                         ?: 0)) * 31
        result = (result + ( rightContainer?.hashCode()                        ?: 0)) * 31
        result = (result + ( rightTitle?.hashCode()                            ?: 0)) * 31
        result = (result + ( clickAction?.hashCode()                           ?: 0)) * 31
        result = (result + ( secondaryClickActions?.hashCode()                 ?: 0)) * 31
        result = (result + ( bgColor?.hashCode()                               ?: 0)) * 31
        result = (result + ( snippetBGColor?.hashCode()                        ?: 0)) * 31
        result = (result + ( id?.hashCode()                                    ?: 0)) * 31
        result = (result + ( selectedBgColor?.hashCode()                       ?: 0)) * 31
        result = (result + ( unSelectedBgColor?.hashCode()                     ?: 0)) * 31
        result = (result + ( selectedBorderColor?.hashCode()                   ?: 0)) * 31
        result = (result + ( unSelectedBorderColor?.hashCode()                 ?: 0)) * 31
        // A boxed Int hashes to its own value, so a corner radius of 8 adds 8 here before the
        // multiply by 31.
        result = (result + ( cornerRadius?.hashCode()                          ?: 0)) * 31
        result = (result + ( strokeWidth?.hashCode()                           ?: 0)) * 31
        result = (result + ( isSelected?.hashCode()                            ?: 0)) * 31
        result = (result + ( gradientColorData?.hashCode()                     ?: 0)) * 31
        result = (result + ( buttonLeft?.hashCode()                            ?: 0)) * 31
        result = (result + ( borderColor?.hashCode()                           ?: 0)) * 31
        result = (result + ( shouldTopAlignRightButton?.hashCode()             ?: 0)) * 31
        result = (result + ( shouldBottomAlignRightButton?.hashCode()          ?: 0)) * 31
        result = (result + ( shouldTopAlignRightTitle?.hashCode()              ?: 0)) * 31
        result = (result + ( rightButtonDrawablePadding?.hashCode()            ?: 0)) * 29791
        // false.hashCode() is 1237, so an instance with every field null first becomes nonzero
        // here: (1237 + 0) * 31 = 38347. The next step then gives 38347 * 29791 = 1142395477
        // before later multiplies overflow and wrap.
        result = (false.hashCode() + result) * 31
        result = (result + ( groupId?.hashCode()                               ?: 0)) * 29791
        result = (result + ( bottomSeparator?.hashCode()                       ?: 0)) * 31
        result = (result + ( rippleColorData?.hashCode()                       ?: 0)) * 31
        result = (result + ( snippetCornerRadiusData?.hashCode()               ?: 0)) * 31
        result = (result + ( spacingConfigData?.hashCode()                     ?: 0)) * 961
        result = (result + ( topContainerData?.hashCode()                      ?: 0)) * 961
        result = (result + ( parentId?.hashCode()                              ?: 0)) * 961
        result = (result + ( snippetPaddingConfig?.hashCode()                  ?: 0)) * 31
        result = (result + ( viewElevation?.hashCode()                         ?: 0)) * 31
        // A Boolean hashes to 1231 for true and 1237 for false, and a null one counts as 0, so
        // each of the three states contributes differently.
        return (result + ( ignoreDefaultCornerRadius?.hashCode()               ?: 0)) * 31
    }

    /**
     * SnippetClickHandler forwards this action on a click, paired with getId.
     */
    override fun    getClickAction(): ActionItem? {
        return clickAction   }

    /**
     * Lists the fields in declaration order, mixed with entries written as fixed null or false
     * literals whose printed value never changes. Each nested object is printed through its own
     * toString.
     */
    override fun toString(): String {
        return "V2ImageTextSnippetType79Data(titleData=$titleData, subtitleData=$subtitleData, subtitle2Data=$subtitle2Data, leftContainer=$leftContainer, rightContainer=$rightContainer, rightTitle=$rightTitle, clickAction=$clickAction, secondaryClickActions=$secondaryClickActions, bgColor=$bgColor, snippetBGColor=$snippetBGColor, id=$id, selectedBgColor=$selectedBgColor, unSelectedBgColor=$unSelectedBgColor, selectedBorderColor=$selectedBorderColor, unSelectedBorderColor=$unSelectedBorderColor, cornerRadius=$cornerRadius, strokeWidth=$strokeWidth, isSelected=$isSelected, gradientColorData=$gradientColorData, buttonLeft=$buttonLeft, borderColor=$borderColor, shouldTopAlignRightButton=$shouldTopAlignRightButton, shouldBottomAlignRightButton=$shouldBottomAlignRightButton, shouldTopAlignRightTitle=$shouldTopAlignRightTitle, rightButtonDrawablePadding=$rightButtonDrawablePadding, isSelectionDisabled=${null}, layoutConfigData=${null}, shouldShowRightButtonLoader=${false}, groupId=$groupId, sectionId=${null}, postBody=${null}, bottomSeparator=$bottomSeparator, rippleColorData=$rippleColorData, snippetCornerRadiusData=$snippetCornerRadiusData, spacingConfigData=$spacingConfigData, leftButtonTopMargin=${null}, topContainerData=$topContainerData, titleTextViewConfigData=${null}, parentId=${parentId}, formSnippetInputType=${null}, snippetPaddingConfig=$snippetPaddingConfig, viewElevation=$viewElevation, ignoreDefaultCornerRadius=$ignoreDefaultCornerRadius, animateSubtitle2TextChange=${null})"
    }

}
