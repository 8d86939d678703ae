/*
 * Serializable banner data holding a type, a title, an alignment and a mutable list of buttons.
 * @Keep stops the code shrinker from removing or renaming it.
 */
package app.chat.model5

import androidx.annotation.Keep
import app.data.snippet.IdentifiableData
import app.ui.label.RichTextData
import java.io.Serializable

@Keep
data class ClosingBannerType1ViewData(
    val type: String?,
    val title: RichTextData?,
    val buttons: ArrayList<ActionableButtonWithSubtitle>,
    val alignment: String?,
    override val id: String?
) : Serializable,IdentifiableData
