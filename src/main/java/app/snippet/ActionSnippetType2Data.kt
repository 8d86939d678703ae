/*
 * Holds an action snippet read by Gson: a button text, a rich title, a background color, an id and
 * a spacing config, each taken from its serialized key and left null when the key is absent.
 * Equality, hashing and the string form all use the same five fields.
 */
package app.snippet

import app.alert.data.ColorData
import app.config3.SpacingConfigData
import app.data.snippet.IdentifiableData
import app.data.snippet.BackgroundColorHolder
import app.rating2.BaseBlockerItem
import symelix.TextData
import app.ui.label.RichTextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ActionSnippetType2Data : BaseBlockerItem(), BackgroundColorHolder, IdentifiableData {

  /**
   * The getter is renamed for the JVM so it does not clash with the explicit getButton below,
   * which returns the same value.
   */
  @SerializedName("button") @Expose @get:JvmName("buttonValue") var button: TextData? = null

  @SerializedName("title") @Expose private var titleData: RichTextData? = null

  @SerializedName("bg_color") @Expose override var bgColor: ColorData? = null

  @SerializedName("id") @Expose override var id: String? = null

  @SerializedName("spacing_config_data") @Expose
  private var spacingConfigData: SpacingConfigData? = null


  fun getButton(): TextData? {
    return button
  }


  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionSnippetType2Data) return false

    if (button != other.button) return false
    if (titleData != other.titleData) return false
    if (bgColor != other.bgColor) return false
    if (id != other.id) return false
    if (spacingConfigData != other.spacingConfigData) return false

    return true
  }


  override fun hashCode(): Int {
    // Folds the fields with the 31 multiplier in declaration order, and a null field adds 0, so
    // objects equal under equals above get the same hash.
    var result = button?.hashCode() ?: 0
    result = 31 * result + (titleData?.hashCode() ?: 0)
    result = 31 * result + (bgColor?.hashCode() ?: 0)
    result = 31 * result + (id?.hashCode() ?: 0)
    result = 31 * result + (spacingConfigData?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "ActionSnippetType2Data(buttonData=$button, titleData=$titleData, bgColor=$bgColor, id=$id, spacingConfigData=$spacingConfigData)"
  }
}
