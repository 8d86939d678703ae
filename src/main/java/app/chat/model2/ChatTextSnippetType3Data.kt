/*
 * Holds a chat text snippet with title, subtitle, click action, right icon and styling, built on
 * the blocker item base and tagged with the sender flag. Background colour, corner radius, spacing
 * config and the linkify flag are mutable. Corner radius and spacing are set through the consumer
 * callbacks after construction. The layout config, linkify flag and sender flag default to null,
 * so callers may leave them out.
 */
package app.chat.model2

import app.actions.ActionItem
import app.alert.data.ColorData
import app.alert.data.IconData
import app.config.ConfigMarker
import app.chat.ui3.SenderAware
import app.data.snippet.BackgroundColorHolder
import app.data.snippet.CornerRadiusConsumer
import app.data.snippet.SnippetCornerRadiusData
import app.data.snippet.IdentifiableData
import app.data.snippet.SpacingConfigConsumer
import app.rating2.BaseBlockerItem
import app.ui.label.RichTextData
import com.zomato.ui.atomiclib.data.image.BorderData
import java.io.Serializable
import app.config3.SpacingConfigData

data class ChatTextSnippetType3Data(
    override val id: String?,
    val componentId: String?,
    val titleData: RichTextData?,
    val subtitleData: RichTextData?,
    override var bgColor: ColorData?,
    val snippetBgColor: ColorData?,
    val clickAction: ActionItem?,
    val rightIcon: IconData?,
    val cornerRadius4: Int?,
    val snippetBorderData: BorderData?,
    var snippetCornerRadiusData: SnippetCornerRadiusData?,
    var spacingConfigData: SpacingConfigData?,
    val layoutConfigData: Any? = null,
    var isLinkifyAllowed: Boolean? = null,
    override val isUserTheSender: Boolean? = null,
) : BaseBlockerItem(), Serializable, IdentifiableData, CornerRadiusConsumer,
    BackgroundColorHolder, SpacingConfigConsumer, ConfigMarker, SenderAware {



    /**
     * Later calls overwrite earlier ones, and a null clears the radius.
     */
    override fun setCornerRadiusData(data: SnippetCornerRadiusData?) {
        snippetCornerRadiusData = data
    }

    /**
     * Like the radius setter, this changes a constructor property, so equality and hashCode shift
     * with it.
     */
    override fun setSpacingConfig(config: SpacingConfigData?) {
        spacingConfigData = config
    }
}
