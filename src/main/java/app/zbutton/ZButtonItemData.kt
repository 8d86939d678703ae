/*
 * Holds the fixed description of one button: its label and optional subtext, prefix and suffix
 * icons, colours for fill, stroke and font, the click action, and its sizing, gravity, corner and
 * layout settings. Through BaseTrackingData and IdentifiableData it also serves as tracking data
 * and exposes an id.
 */
package app.zbutton

import app.actions.ActionItem
import app.alert.data.ColorData
import app.alert.data.IconData
import app.config3.LayoutConfigData
import app.data.snippet.IdentifiableData
import app.tracking4.BaseTrackingData
import app.ui.label.RichTextData
import com.elsator.android.R

/**
 * Only buttonType, buttonDimension, text, action, buttonColor and id lack defaults, so every
 * construction must name these six, and of them only text and buttonColor are non-null.
 * cornerRadius holds a dimension resource id, not a pixel size.
 */
data class ZButtonItemData(
    val identifier: String? = null,
    val widthType: Int? = -1,
    val heightType: Int? = -2,
    val buttonType: String?,
    val buttonDimension: String?,
    val text: RichTextData,
    val prefixIcon: IconData? = null,
    val suffixIcon: IconData? = null,
    val action: ActionItem?,
    val fontTextColour: ColorData? = null,
    val buttonColor: ColorData,
    val strokeColor: ColorData? = null,
    val staticStrokeColor: ColorData? = null,
    val staticColor: ColorData? = null,
    val gravity: Int = 17,
    val isIconContinuous: Boolean = false,
    val layoutConfigData: LayoutConfigData = LayoutConfigData(),
    val isEnabled: Boolean? = true,
    val cornerRadius: Int = R.dimen.sushi_spacing_macro,
    val sectionType: String? = null,
    val subtext: RichTextData? = null,
    val isMarkdown: Boolean? = null,
    val underlineButtonData: Any? = null,
    val gradientColorData: Any? = null,
    override val id: String?,
    val fontData: Any? = null,
    val modifiedCharSequence: CharSequence? = null,
    val maxLines: Int? = null
) : BaseTrackingData(), IdentifiableData
