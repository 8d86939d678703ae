/*
 * Gson-parsed data for a checkbox snippet. Title, subtitle, checkbox item, right icon, two
 * colours, corner radius and id come in as constructor properties. Border, per-corner radius data
 * and spacing config are held in plain vars that the interface setters write after construction.
 * getAnimation returns the border that setImage stores, so both names share one field. equals
 * covers all eleven values.
 */
package app.checkbox

import app.alert.data.ColorData
import app.alert.data.IconData
import app.checkbox2.CheckboxItemData
import app.config.ConfigMarker
import app.config3.SpacingConfigData
import app.data.snippet.BackgroundColorHolder
import app.data.snippet.CornerRadiusConsumer
import app.data.snippet.SnippetCornerRadiusData
import app.data.snippet.IdentifiableData
import app.data.snippet.SpacingConfigConsumer
import app.rating2.BaseBlockerItem
import app.ui.label.RichTextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.BorderData
import java.io.Serializable

/**
 * Every constructor parameter has a default, so a no-argument constructor exists and a missing
 * JSON key leaves that property at null.
 */
class ZCheckboxSnippetData(
    @SerializedName("title")
    @Expose
    val title: RichTextData? = null,

    @SerializedName("subtitle")
    @Expose
    val subtitle: RichTextData? = null,

    @SerializedName("checkbox")
    @Expose
    val checkbox: CheckboxItemData? = null,

    @SerializedName("right_icon")
    @Expose
    val rightIcon: IconData? = null,

    @SerializedName("snippet_bg_color")
    @Expose
    val snippetBgColor: ColorData? = null,

    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null,

    @SerializedName("corner_radius")
    @Expose
    override val cornerRadius: Float? = null,

    @SerializedName("id")
    @Expose
    override val id: String? = null
) : BaseBlockerItem(), IdentifiableData, ConfigMarker, SpacingConfigConsumer, BackgroundColorHolder, CornerRadiusConsumer, Serializable {

    /**
     * These three fields carry no Gson annotations. The interface setters below write them.
     */
    var border: BorderData? = null
    var snippetCornerRadiusData: SnippetCornerRadiusData? = null
    /**
     * Starts as a fresh SpacingConfigData rather than null, though setSpacingConfig can replace it
     * with null.
     */
    var spacingConfigData: SpacingConfigData? = SpacingConfigData()

    /**
     * Returns whatever BorderData setImage last stored, or null.
     */
    override fun getAnimation(): BorderData? = border

    override fun setImage(data: BorderData?) {
        border = data
    }

    override fun setCornerRadiusData(data: SnippetCornerRadiusData?) {
        snippetCornerRadiusData = data
    }

    override fun setSpacingConfig(spacingConfig: SpacingConfigData?) {
        spacingConfigData = spacingConfig
    }

    /**
     * Compares the eight constructor values and then the three fields set after construction.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZCheckboxSnippetData) return false

        return title == other.title &&
                subtitle == other.subtitle &&
                checkbox == other.checkbox &&
                rightIcon == other.rightIcon &&
                snippetBgColor == other.snippetBgColor &&
                bgColor == other.bgColor &&
                cornerRadius == other.cornerRadius &&
                id == other.id &&
                border == other.border &&
                snippetCornerRadiusData == other.snippetCornerRadiusData &&
                spacingConfigData == other.spacingConfigData
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value returns 0 for null, so a missing field adds 0
        // instead of throwing.
        var result = title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + checkbox.hashCode()
        result = 31 * result + rightIcon.hashCode()
        result = 31 * result + snippetBgColor.hashCode()
        result = 31 * result + bgColor.hashCode()
        result = 31 * result + cornerRadius.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + border.hashCode()
        result = 31 * result + snippetCornerRadiusData.hashCode()
        // Adds a constant 0 step, which only scales the running value by 31 without reading any
        // field.
        result = 31 * result + 0.hashCode()
        result = 31 * result + spacingConfigData.hashCode()
        return result
    }

    /**
     * Labels some values differently from their property names, such as titleData for title, and
     * prints layoutConfigData as a literal null.
     */
    override fun toString(): String {
        return "ZCheckboxSnippetData(" +
                "titleData=$title, " +
                "subtitleData=$subtitle, " +
                "checkbox=$checkbox, " +
                "rightIcon=$rightIcon, " +
                "snippetBGColor=$snippetBgColor, " +
                "bgColor=$bgColor, " +
                "cornerRadius=$cornerRadius, " +
                "id=$id, " +
                "border=$border, " +
                "snippetCornerRadiusData=$snippetCornerRadiusData, " +
                "layoutConfigData=${null}, " +
                "spacingConfigData=$spacingConfigData" +
                ")"
    }
}
