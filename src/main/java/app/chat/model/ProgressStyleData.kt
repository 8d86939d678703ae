/*
 * Serializable progress style with text, progress against max, start, end, border, fill and glow
 * colors, and a radius. Only progress and max are non-nullable, and no range between them is
 * checked here.
 */
package app.chat.model

import app.alert.data.ColorData
import app.ui.label.RichTextData
import java.io.Serializable

class ProgressStyleData(
    val title: RichTextData?,
    val subtitle: RichTextData?,
    val progress: Int,
    val max: Int,

    val startColor: ColorData?,
    val endColor: ColorData?,

    val borderColor: ColorData?,

    val fillColor: ColorData?,
    val glowColor: ColorData?,
    val radius : Int?
) : Serializable
