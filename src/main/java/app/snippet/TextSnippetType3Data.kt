/*
 * Holds a text snippet read by Gson: title, vertical subtitles, click actions, right icon, colors,
 * corner radius and id. The spacing data and the corner-radius data have no serialized name. They
 * are set afterwards through setSpacingConfig and setCornerRadiusData, and both count in equals
 * and hashCode. The BoundedRange range is always null. hashCode and toString also carry fixed
 * terms for names that have no field in this class.
 */
package app.snippet

import app.actions.ActionItem
import app.alert.data.ColorData
import app.alert.data.IconData
import app.config.Bounds
import app.config.BoundedRange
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
import java.io.Serializable

class TextSnippetType3Data :
  BaseBlockerItem(0), Serializable, ConfigMarker, BackgroundColorHolder, BoundedRange,
  SpacingConfigConsumer, CornerRadiusConsumer, IdentifiableData {

  @SerializedName("title") @Expose private val titleData: RichTextData? = null

  @SerializedName("vertical_subtitles") @Expose
  private val verticalSubtitles: List<RichTextData>? = null

  @SerializedName("click_action") @Expose private val clickAction: ActionItem? = null

  @SerializedName("right_icon") @Expose private val rightIcon: IconData? = null

  @SerializedName("secondary_click_actions") @Expose
  private val secondaryClickActions: List<ActionItem>? = null

  @SerializedName("bg_color") @Expose override var bgColor: ColorData? = null

  /**
   * The raw integer from the corner_radius key, kept separate from snippetCornerRadiusData, which
   * is set through its own setter; equals compares both.
   */
  @SerializedName("corner_radius") @Expose private var rawCornerRadius: Int? = null

  @SerializedName("snippet_bg_color") @Expose
  private val snippetBgColor: ColorData? = null

  @SerializedName("id") @Expose override val id: String? = null

  @JvmField
  var spacingConfigData: SpacingConfigData? = null

  /**
   * Also a plain JVM field, written by setCornerRadiusData, which replaces any earlier value,
   * including with null.
   */
  @JvmField
  var snippetCornerRadiusData: SnippetCornerRadiusData? = null

  override fun setSpacingConfig(spacing: SpacingConfigData?) {
    this.spacingConfigData = spacing
  }

  override fun setCornerRadiusData(corners: SnippetCornerRadiusData?) {
    this.snippetCornerRadiusData = corners
  }

  /**
   * Returns null on every read whatever the snippet holds, so BoundedRange callers never get
   * bounds from this type.
   */
  override val range: Bounds?
    get() = null

  /**
   * Never calls super.equals, so state inherited from BaseBlockerItem does not affect the result.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TextSnippetType3Data) return false

    if (titleData != other.titleData) return false
    if (verticalSubtitles != other.verticalSubtitles) return false
    if (clickAction != other.clickAction) return false
    if (rightIcon != other.rightIcon) return false
    if (secondaryClickActions != other.secondaryClickActions) return false
    if (bgColor != other.bgColor) return false
    if (rawCornerRadius != other.rawCornerRadius) return false
    if (snippetBgColor != other.snippetBgColor) return false
    if (id != other.id) return false
    if (spacingConfigData != other.spacingConfigData) return false
    if (snippetCornerRadiusData != other.snippetCornerRadiusData) return false

    return true
  }

  /**
   * The six fixed terms between id and spacingConfigData only multiply by 31, so an object with
   * every field null hashes to 0. If only id is set, with hash h, the result is h·31^8, wrapping
   * on overflow.
   */
  override fun hashCode(): Int {
    var result = titleData?.hashCode() ?: 0
    result = 31 * result + (verticalSubtitles?.hashCode() ?: 0)
    result = 31 * result + (clickAction?.hashCode() ?: 0)
    result = 31 * result + (rightIcon?.hashCode() ?: 0)
    result = 31 * result + (secondaryClickActions?.hashCode() ?: 0)
    result = 31 * result + (bgColor?.hashCode() ?: 0)
    result = 31 * result + (rawCornerRadius?.hashCode() ?: 0)
    result = 31 * result + (snippetBgColor?.hashCode() ?: 0)
    result = 31 * result + (id?.hashCode() ?: 0)
    result = 31 * result // snippetBorderData is always null
    result = 31 * result // componentId is always null
    result = 31 * result // layoutConfigData is always null
    result = 31 * result // verticalSubtitleContainerLayoutConfigData is always null
    result = 31 * result // spacingConfiguration is always null
    result = 31 * result // borderMarginConfiguration is always null
    result = 31 * result + (spacingConfigData?.hashCode() ?: 0)
    result = 31 * result + (snippetCornerRadiusData?.hashCode() ?: 0)
    return result
  }

  /**
   * Prints null for the six names that have no field here, and labels rawCornerRadius as
   * cornerRadius.
   */
  override fun toString(): String {
    return "TextSnippetType3Data(titleData=$titleData, verticalSubtitles=$verticalSubtitles, clickAction=$clickAction, rightIcon=$rightIcon, secondaryClickActions=$secondaryClickActions, bgColor=$bgColor, cornerRadius=$rawCornerRadius, snippetBgColor=$snippetBgColor, id=$id, snippetBorderData=null, componentId=null, layoutConfigData=null, verticalSubtitleContainerLayoutConfigData=null, spacingConfiguration=null, borderMarginConfiguration=null, spacingConfigData=$spacingConfigData, snippetCornerRadiusData=$snippetCornerRadiusData)"
  }
}
