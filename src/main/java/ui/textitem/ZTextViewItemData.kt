/*
 * Immutable, serializable description of one text item: an optional label spec or raw text, colour
 * sources, left and right images, a click identifier and action, size types, a highlight and a
 * markdown click flag.
 */
package ui.textitem

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import app.config3.LayoutConfigData
import app.rating2.SnippetHighlightData
import app.ui.label.LabelSpec
import app.actions.ActionItem as ActionItemData
import image.model.ImageData
import java.io.Serializable

data class ZTextViewItemData(
    val textData: LabelSpec? = null,
    val text: String? = null,
    @AttrRes
    val textColorAttr: Int = 0,

    @ColorInt
    val staticColor: Int = 0x00000000,

    val drawableLeft: ImageData? = null,
    val drawableRight: ImageData? = null,
    val itemClickIdentifier: String? = null,
    val action: ActionItemData? = null,
    val widthType: Int? = null,
    val heightType: Int? = null,
    val layoutConfigData: LayoutConfigData,
    val shouldUseDecoration: Boolean? = null,
    val highlightData: SnippetHighlightData? = null,
    @ColorInt
    val resolvedColor: Int = 0,
    val isTitleMarkdownClickable: Boolean? = null,
) : Serializable
