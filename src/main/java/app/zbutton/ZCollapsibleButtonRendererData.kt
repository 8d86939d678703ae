/*
 * Holds the settings for a button that switches between an expanded and a collapsed label, with
 * colours, a click action, radii and display flags. isExpanded is a var, so the current state can
 * change on the same instance. The spacing pair is exposed as BoundedRange bounds, and the two
 * radii as the FloatProvider start and end values.
 */
package app.zbutton

import app.actions.ActionItem
import app.alert.data.ColorData
import app.alert.data.IconData
import app.config.ConfigMarker
import app.config3.LayoutConfigData
import app.data.callback.FloatProvider
import app.data.snippet.BackgroundColorHolder
import app.resources.AppGlobals
import app.tracking4.BaseTrackingData
import app.ui.label.RichTextData
import app.util.IntPair
import app.config.BoundedRange
import app.config.Bounds
import com.elsator.android.R

/**
 * The default labels are built from string resources each time a construction omits them, while
 * passing null explicitly keeps them null. bgColor, borderColor, clickAction and bottomRadius have
 * no defaults.
 */
data class ZCollapsibleButtonRendererData(
    val expandedText: RichTextData? = RichTextData(
        text = AppGlobals.getStringRes(R.string.see_less),
        color = ColorData(type = "theme", tint = "500"),
        suffixIcon = IconData(code = "e824")
    ),
    val collapsedText: RichTextData? = RichTextData(
        text = AppGlobals.getStringRes(R.string.see_more),
        color = ColorData(type = "theme", tint = "500"),
        suffixIcon = IconData(code = "e821")
    ),
    override var bgColor: ColorData?,
    val borderColor: ColorData?,
    val clickAction: ActionItem,
    var isExpanded: Boolean? = false,
    val topRadius: Float? = null,
    val bottomRadius: Float?,
    var spacingConfiguration: IntPair? = null,
    var trackingDataList: List<Any>? = null,
    val shouldHideOnExpand: Boolean? = null,
    val shouldShowFullWidth: Boolean? = null,
    val startShimmer: Boolean? = null,
    val shouldShowSeparator: Boolean? = null,
    val shouldHideText: Boolean? = null,
    val buttonGravity: Int? = null
) : BaseTrackingData(), ConfigMarker, BackgroundColorHolder, FloatProvider, BoundedRange {
    /**
     * Declared in the body, so it is left out of the generated equals, hashCode, toString and
     * copy, and every instance gets the same dimen_10 top and bottom margins.
     */
    val layoutConfigData = LayoutConfigData(topMargin = R.dimen.dimen_10, bottomMargin = R.dimen.dimen_10)

    // The spacing configuration serves as the range bounds
    override val range: Bounds?
        get() = spacingConfiguration

    // FloatProvider's range runs from the bottom radius to the top radius.
    override fun getStartValue(): Float? = bottomRadius

    /**
     * Both values pass through unchanged and may be null, because topRadius defaults to null. For
     * example, bottomRadius 8f with topRadius omitted gives a start of 8f and an end of null.
     */
    override fun getEndValue(): Float? = topRadius
}
