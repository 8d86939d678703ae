/*
 * Holds a header snippet read by Gson: title, subtitle, click actions, background color and
 * gradient, separator and border styling, side images and animation settings. Every serialized
 * field starts as null, so a key missing from the JSON leaves its field null. The spacing config
 * has no serialized name and is filled in afterwards through setSpacingConfig. equals, hashCode
 * and toString cover the fields. hashCode and toString also include fixed terms for
 * layoutConfigData, snippetBgColor, noOfItemsPerScreen and height, which have no field in this
 * class.
 */
package app.snippet

import app.actions.ActionItem
import app.alert.data.ColorData
import app.alert.data.GradientColorData
import app.config.ConfigMarker
import app.config3.SpacingConfigData
import app.data.snippet.BackgroundColorHolder
import app.data.snippet.IdentifiableData
import app.data.snippet.SpacingConfigConsumer
import app.data.snippet.TimingData
import image.model.ImageModel
import app.model3.GradientProvider
import app.rating2.BaseRatingView
import app.ui.label.RichTextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SnippetHeaderType4DataV2 :
  BaseRatingView(0), ConfigMarker, IdentifiableData, BackgroundColorHolder, GradientProvider,
  Serializable, SpacingConfigConsumer {

  @SerializedName("title") @Expose val title: RichTextData? = null

  @SerializedName("should_show_separator") @Expose
  val shouldShowSeparator: Boolean? = null

  @SerializedName("bg_color") @Expose override var bgColor: ColorData? = null

  @SerializedName("subtitle1") @Expose val subtitle: RichTextData? = null

  @SerializedName("id") @Expose override var id: String? = null

  @SerializedName("click_action") @Expose override val clickAction: ActionItem? = null

  @SerializedName("secondary_click_actions") @Expose
  private val secondaryClickActions: List<ActionItem>? = null

  /**
   * The getter is renamed for the JVM so it does not clash with the explicit getSeparatorColor
   * below, which returns this field.
   */
  @SerializedName("separator_color") @Expose @get:JvmName("separatorColorValue") var separatorColor: ColorData? = null

  /**
   * Renamed on the JVM for the same reason as separatorColor, since getSeparatorGradient is
   * declared explicitly below.
   */
  @SerializedName("separator_gradient") @Expose
  @get:JvmName("separatorGradientValue") var separatorGradient: GradientColorData? = null

  @SerializedName("bg_gradient") @Expose
  private var bgGradient: GradientColorData? = null

  /**
   * Renamed on the JVM so it does not clash with the explicit getBorderColor below, which returns
   * this field.
   */
  @SerializedName("border_color") @Expose
  @get:JvmName("borderColorValue") var borderColor: ColorData? = null

  @SerializedName("should_hide_left_separator") @Expose
  val shouldHideLeftSeparator: Boolean? = null

  @SerializedName("should_hide_right_separator") @Expose
  val shouldHideRightSeparator: Boolean? = null

  @SerializedName("right_image") @Expose val rightImage: ImageModel? = null

  @SerializedName("left_image") @Expose val leftImage: ImageModel? = null

  /**
   * shouldAnimate and animationConfig are private and have no getter here, so they appear only in
   * equals, hashCode and toString.
   */
  @SerializedName("should_animate") @Expose private var shouldAnimate: Boolean? = null

  var spacingConfigData: SpacingConfigData? = null

  @SerializedName("animation_config") @Expose
  private var animationConfig: TimingData? = null


  /**
   * Each call replaces the earlier value, and passing null clears it.
   */
  override fun setSpacingConfig(spacingConfigData: SpacingConfigData?) {
    this.spacingConfigData = spacingConfigData
  }

  fun getBorderColor(): ColorData? {
    return borderColor
  }

  fun getSeparatorColor(): ColorData? {
    return separatorColor
  }

  fun getSeparatorGradient(): GradientColorData? {
    return separatorGradient
  }


  /**
   * Hands the private background gradient to GradientProvider callers, so it is read through this
   * method rather than through the field.
   */
  override fun getGradient(): GradientColorData? {
    return bgGradient
  }



  /**
   * Compares every declared field, including the private ones and the unserialized spacing config,
   * and never calls super.equals, so state inherited from BaseRatingView does not affect the
   * result.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SnippetHeaderType4DataV2) return false

    if (title != other.title) return false
    if (shouldShowSeparator != other.shouldShowSeparator) return false
    if (bgColor != other.bgColor) return false
    if (subtitle != other.subtitle) return false
    if (id != other.id) return false
    if (clickAction != other.clickAction) return false
    if (secondaryClickActions != other.secondaryClickActions) return false
    if (separatorColor != other.separatorColor) return false
    if (separatorGradient != other.separatorGradient) return false
    if (bgGradient != other.bgGradient) return false
    if (borderColor != other.borderColor) return false
    if (shouldHideLeftSeparator != other.shouldHideLeftSeparator) return false
    if (shouldHideRightSeparator != other.shouldHideRightSeparator) return false
    if (rightImage != other.rightImage) return false
    if (leftImage != other.leftImage) return false
    if (shouldAnimate != other.shouldAnimate) return false
    if (spacingConfigData != other.spacingConfigData) return false
    if (animationConfig != other.animationConfig) return false

    return true
  }

  /**
   * Folds the fields with the 31 multiplier in a fixed order, and a null field adds 0. The fixed
   * terms hold their slots in that order. Because 31 cubed is odd, the Int.MIN_VALUE term comes
   * through the last three multiplications as exactly Int.MIN_VALUE. An object with every field
   * null therefore hashes to Int.MIN_VALUE. If only title is set, with hash h, the result is
   * h·31^21 plus Int.MIN_VALUE, wrapping on overflow.
   */
  override fun hashCode(): Int {
    var result = title?.hashCode() ?: 0
    result = 31 * result + (shouldShowSeparator?.hashCode() ?: 0)
    result = 31 * result + (bgColor?.hashCode() ?: 0)
    result = 31 * result + (subtitle?.hashCode() ?: 0)
    result = 31 * result + (id?.hashCode() ?: 0)
    result = 31 * result + (clickAction?.hashCode() ?: 0)
    result = 31 * result + (secondaryClickActions?.hashCode() ?: 0)
    result = 31 * result // layoutConfigData is always null
    result = 31 * result + (separatorColor?.hashCode() ?: 0)
    result = 31 * result + (separatorGradient?.hashCode() ?: 0)
    result = 31 * result + (bgGradient?.hashCode() ?: 0)
    result = 31 * result + (borderColor?.hashCode() ?: 0)
    result = 31 * result + (shouldHideLeftSeparator?.hashCode() ?: 0)
    result = 31 * result + (shouldHideRightSeparator?.hashCode() ?: 0)
    result = 31 * result + (rightImage?.hashCode() ?: 0)
    result = 31 * result + (leftImage?.hashCode() ?: 0)
    result = 31 * result // snippetBgColor is always null
    result = 31 * result // noOfItemsPerScreen is always null
    result = 31 * result + Int.MIN_VALUE // height is always Int.MIN_VALUE
    result = 31 * result + (shouldAnimate?.hashCode() ?: 0)
    result = 31 * result + (spacingConfigData?.hashCode() ?: 0)
    result = 31 * result + (animationConfig?.hashCode() ?: 0)
    return result
  }

  /**
   * Prints fixed values for the names that have no field here, and labels bgGradient as
   * gradientColorData.
   */
  override fun toString(): String {
    return "SnippetHeaderType4DataV2(title=$title, shouldShowSeparator=$shouldShowSeparator, bgColor=$bgColor, subtitle=$subtitle, id=$id, clickAction=$clickAction, secondaryClickActions=$secondaryClickActions, layoutConfigData=null, separatorColor=$separatorColor, separatorGradient=$separatorGradient, gradientColorData=$bgGradient, borderColor=$borderColor, shouldHideLeftSeparator=$shouldHideLeftSeparator, shouldHideRightSeparator=$shouldHideRightSeparator, rightImage=$rightImage, leftImage=$leftImage, snippetBgColor=null, noOfItemsPerScreen=null, height=${Integer.MIN_VALUE.toString()}, shouldAnimate=$shouldAnimate, spacingConfigData=$spacingConfigData, animationConfig=$animationConfig)"
  }
}
