/*
 * Holds a chat listing snippet: a list of untyped child snippets with its own background, border
 * and corner-radius styling, plus whether the current user sent it. After construction, only the
 * corner radius and background colour can change.
 */
package app.chat.model2

import app.alert.data.ColorData
import app.config.ConfigMarker
import app.chat.ui3.SenderAware
import app.data.snippet.BackgroundColorHolder
import app.data.snippet.CornerRadiusConsumer
import app.data.snippet.SnippetCornerRadiusData
import app.data.snippet.IdentifiableData
import com.zomato.ui.atomiclib.data.image.BorderData
import java.io.Serializable

data class ChatGenericListingSnippetData(
    override val id: String?,
    val snippets: List<Any?>?,
    val snippetBgColor: ColorData?,
    val snippetBorderData: BorderData?,
    var snippetCornerRadiusData: SnippetCornerRadiusData?,
    val componentId: String?,
    override var bgColor: ColorData?,
    override val isUserTheSender: Boolean?,
) : Serializable, IdentifiableData, ConfigMarker, CornerRadiusConsumer, BackgroundColorHolder,
    SenderAware {


    /**
     * A null clears the radius. The field is a constructor property of a data class, so this
     * setter also changes equals and hashCode.
     */
    override fun setCornerRadiusData(data: SnippetCornerRadiusData?) {
        snippetCornerRadiusData = data
    }

}
