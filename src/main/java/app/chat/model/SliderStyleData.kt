/*
 * Serializable slider style with icon, title, progress, max, an indeterminate flag and track and
 * indicator colors; only subtitle may be null.
 */
package app.chat.model

import app.alert.data.ColorData
import app.alert.data.IconData
import app.ui.label.RichTextData
import java.io.Serializable

class SliderStyleData(
    val icon: IconData,

    val title: RichTextData,
    val subtitle: RichTextData?,

    val progress: Int,
    val max: Int,
    val isIndeterminate: Boolean,

    val trackColorData: ColorData,
    val indicatorColorData: ColorData

) : Serializable
