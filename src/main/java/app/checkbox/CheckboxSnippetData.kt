/*
 * Holds a checkbox snippet: a list of checkbox groups, a button, colours, a corner radius and an
 * id, read by Gson from snake_case keys. Spacing and corner-radius data and a final selection map
 * are set in code. equals and hashCode use all nine constructor properties. toString also prints a
 * layoutConfigData entry that is always null, matching the zero slot left in the hash.
 */
package app.checkbox

import app.rating2.BaseBlockerItem
import app.alert.data.ColorData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.config.ConfigMarker
import app.data.snippet.BackgroundColorHolder
import app.data.snippet.CornerRadiusConsumer
import app.data.snippet.SnippetCornerRadiusData
import app.data.snippet.IdentifiableData
import app.data.snippet.SpacingConfigConsumer
import symelix.TextData
import app.config3.SpacingConfigData
import java.io.Serializable

/**
 * As in the container class, JvmName renames the generated setters so they do not collide with the
 * setSpacingConfig and setCornerRadiusData overrides.
 */
class CheckboxSnippetData(
    @SerializedName("items") @Expose val items: List<CheckboxContainerData>? = null,
    @SerializedName("button") @Expose val button: TextData? = null,
    @SerializedName("id") @Expose override val id: String? = null,
    @SerializedName("snippet_bg_color") @Expose val snippetBgColor: ColorData? = null,
    @SerializedName("corner_radius") @Expose override val cornerRadius: Float? = null,
    @SerializedName("bg_color") @Expose override var bgColor: ColorData? = null,
    @set:JvmName("assignSpacingConfig") var spacingConfig: SpacingConfigData? = SpacingConfigData(),
    @set:JvmName("assignCornerRadiusData") var cornerRadiusData: SnippetCornerRadiusData? = null,
    var finalSelectionMap: MutableMap<String, ArrayList<String>>? = null
) : BaseBlockerItem(), Serializable, ConfigMarker, IdentifiableData, SpacingConfigConsumer, BackgroundColorHolder, CornerRadiusConsumer {
    /**
     * A single short-circuit chain checks identity first, then type, then the nine properties in
     * order, and stops at the first mismatch. Lists and maps compare by content.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is CheckboxSnippetData && items == other.items && button == other.button && id == other.id && snippetBgColor == other.snippetBgColor && cornerRadius == other.cornerRadius && bgColor == other.bgColor && spacingConfig == other.spacingConfig && cornerRadiusData == other.cornerRadiusData && finalSelectionMap == other.finalSelectionMap
    }

    /**
     * With only spacingConfig non-null and hashing to 1, the value is multiplied by 961 and then
     * by 31, giving 29791. With only finalSelectionMap hashing to 5, the result is 5.
     */
    override fun hashCode(): Int {
        // 961 = 31 * 31 leaves a zero slot for the layout config, which is always null here
        return (((((((((items?.hashCode() ?: 0) * 31
            + (button?.hashCode() ?: 0)) * 31
            + (id?.hashCode() ?: 0)) * 31
            + (snippetBgColor?.hashCode() ?: 0)) * 31
            + (cornerRadius?.hashCode() ?: 0)) * 31
            + (bgColor?.hashCode() ?: 0)) * 31
            + (spacingConfig?.hashCode() ?: 0)) * 961
            + (cornerRadiusData?.hashCode() ?: 0)) * 31
            + (finalSelectionMap?.hashCode() ?: 0))
    }


    override fun toString(): String {
        return "ZMultiSelectDropdownCheckboxSnippetData(items=$items, button=$button, id=$id, snippetBGColor=$snippetBgColor, cornerRadius=$cornerRadius, bgColor=$bgColor, spacingConfigData=$spacingConfig, layoutConfigData=null, snippetCornerRadiusData=$cornerRadiusData, finalSelectionMap=$finalSelectionMap)"
    }

    /**
     * This override and the renamed generated setter both write the same spacingConfig property.
     */
    override fun setSpacingConfig(data: SpacingConfigData?) {
        spacingConfig = data
    }

    override fun setCornerRadiusData(data: SnippetCornerRadiusData?) {
        cornerRadiusData = data
    }
}
