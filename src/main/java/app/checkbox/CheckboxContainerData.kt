/*
 * Holds one checkbox group: a parent checkbox, its child checkboxes, a bottom separator, colours,
 * a corner radius, an expanded flag and an id. Gson reads these from the snake_case keys of the
 * Expose-marked fields. Border, the selection map and the layout, spacing and corner-radius data
 * carry no such annotations and are set in code; spacing and corner-radius data are set through
 * the interface setters at the end. equals and hashCode both use all thirteen constructor
 * properties, so two instances match only when every one of them matches.
 */
package app.checkbox

import app.rating2.BaseBlockerItem
import app.alert.data.ColorData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.BorderData
import app.config.ConfigMarker
import ui.separator.ZSeparatorWithTextData
import app.data.snippet.BackgroundColorHolder
import app.data.snippet.CornerRadiusConsumer
import app.data.snippet.SnippetCornerRadiusData
import app.data.snippet.IdentifiableData
import app.data.snippet.SpacingConfigConsumer
import app.config3.LayoutConfigData
import app.config3.SpacingConfigData
import java.io.Serializable

/**
 * The JvmName on the two setters stops the generated setSpacingConfig and setCornerRadiusData from
 * clashing on the JVM with the override methods of the same names below.
 */
class CheckboxContainerData(
    @SerializedName("parent_checkbox") @Expose val parentCheckbox: ZCheckboxSnippetData? = null,
    @SerializedName("child_checkboxes") @Expose val childCheckboxes: List<ZCheckboxSnippetData>? = null,
    @SerializedName("bottom_separator") @Expose val bottomSeparator: ZSeparatorWithTextData? = null,
    @SerializedName("snippet_bg_color") @Expose val snippetBgColor: ColorData? = null,
    @SerializedName("bg_color") @Expose override var bgColor: ColorData? = null,
    @SerializedName("corner_radius") @Expose override val cornerRadius: Float? = null,
    @SerializedName("is_expanded") @Expose var isExpanded: Boolean? = null,
    @SerializedName("id") @Expose override val id: String? = null,
    var border: BorderData? = null,
    var selectedCheckboxesMap: MutableMap<String, ArrayList<String>>? = null,
    val layoutConfigData: LayoutConfigData = LayoutConfigData(),
    @set:JvmName("assignSpacingConfig") var spacingConfig: SpacingConfigData? = SpacingConfigData(),
    @set:JvmName("assignCornerRadiusData") var cornerRadiusData: SnippetCornerRadiusData? = null
) : BaseBlockerItem(), Serializable, ConfigMarker, IdentifiableData, SpacingConfigConsumer, BackgroundColorHolder, CornerRadiusConsumer {
    /**
     * border backs both this override and getAnimation, so a value set here is what getAnimation
     * returns, and it also takes part in equals and hashCode.
     */
    override fun setImage(image: BorderData?) {
        this.border = image
    }

    override fun getAnimation(): BorderData? {
        return this.border
    }

    /**
     * Lists and maps compare by content with ==. Several compared properties are var, so an
     * instance's equality and hash change if it is modified while it is held in a set or used as a
     * map key.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckboxContainerData) return false

        if (parentCheckbox != other.parentCheckbox) return false
        if (childCheckboxes != other.childCheckboxes) return false
        if (bottomSeparator != other.bottomSeparator) return false
        if (snippetBgColor != other.snippetBgColor) return false
        if (bgColor != other.bgColor) return false
        if (cornerRadius != other.cornerRadius) return false
        if (isExpanded != other.isExpanded) return false
        if (id != other.id) return false
        if (border != other.border) return false
        if (selectedCheckboxesMap != other.selectedCheckboxesMap) return false
        if (layoutConfigData != other.layoutConfigData) return false
        if (spacingConfig != other.spacingConfig) return false
        if (cornerRadiusData != other.cornerRadiusData) return false

        return true
    }

    /**
     * This is a 31-multiplier fold that counts null as 0; layoutConfigData is non-null, so it is
     * hashed directly. With every nullable field null and layoutConfigData hashing to 1, the
     * result is 1 × 31 × 31 = 961.
     */
    override fun hashCode(): Int {
        var result = parentCheckbox?.hashCode() ?: 0
        result = 31 * result + (childCheckboxes?.hashCode() ?: 0)
        result = 31 * result + (bottomSeparator?.hashCode() ?: 0)
        result = 31 * result + (snippetBgColor?.hashCode() ?: 0)
        result = 31 * result + (bgColor?.hashCode() ?: 0)
        result = 31 * result + (cornerRadius?.hashCode() ?: 0)
        result = 31 * result + (isExpanded?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (border?.hashCode() ?: 0)
        result = 31 * result + (selectedCheckboxesMap?.hashCode() ?: 0)
        result = 31 * result + layoutConfigData.hashCode()
        result = 31 * result + (spacingConfig?.hashCode() ?: 0)
        result = 31 * result + (cornerRadiusData?.hashCode() ?: 0)
        return result
    }

    /**
     * The label and the names snippetBGColor, spacingConfigData and snippetCornerRadiusData in
     * this string differ from the class and property names.
     */
    override fun toString(): String {
        return "ZMultiSelectDropdownContainerData(parentCheckbox=$parentCheckbox, childCheckboxes=$childCheckboxes, bottomSeparator=$bottomSeparator, snippetBGColor=$snippetBgColor, bgColor=$bgColor, cornerRadius=$cornerRadius, isExpanded=$isExpanded, id=$id, border=$border, selectedCheckboxesMap=$selectedCheckboxesMap, layoutConfigData=$layoutConfigData, spacingConfigData=$spacingConfig, snippetCornerRadiusData=$cornerRadiusData)"
    }

    override fun setSpacingConfig(data: SpacingConfigData?) {
        spacingConfig = data
    }

    override fun setCornerRadiusData(data: SnippetCornerRadiusData?) {
        cornerRadiusData = data
    }
}
