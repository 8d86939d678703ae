/*
 * Holds one static listing row in a chat: title, subtitle and right-side rich text with
 * background, border and item spacing, plus whether the current user sent it. Spacing config and
 * corner radius stay mutable so they can be filled in after construction through the two consumer
 * callbacks.
 */
package app.chat.model2

import app.alert.data.ColorData
import app.config.ConfigMarker
import app.chat.ui3.SenderAware
import app.data.snippet.CornerRadiusConsumer
import app.data.snippet.SnippetCornerRadiusData
import app.data.snippet.IdentifiableData
import app.data.snippet.SpacingConfigConsumer
import app.rating2.ItemSpacing
import app.ui.label.RichTextData
import com.zomato.ui.atomiclib.data.image.BorderData
import java.io.Serializable
import app.config3.SpacingConfigData

data class ChatStaticListingItemData(
    override val id: String?,
    val titleData: RichTextData?,
    val subtitleData: RichTextData?,
    val rightTextData: RichTextData?,
    val snippetBgColor: ColorData?,
    val snippetBorderData: BorderData?,
    var spacingConfigData: SpacingConfigData?,
    var snippetCornerRadiusData: SnippetCornerRadiusData?,
    val itemSpacing: ItemSpacing?,
    override val isUserTheSender: Boolean?,
) : Serializable, ConfigMarker, IdentifiableData, SpacingConfigConsumer, CornerRadiusConsumer,
    SenderAware {

    /**
     * Overwrites any earlier config, and a null clears it.
     */
    override fun setSpacingConfig(config: SpacingConfigData?) {
        spacingConfigData = config
    }

    /**
     * The field is part of the data class constructor, so this setter changes equals and hashCode
     * of the instance.
     */
    override fun setCornerRadiusData(data: SnippetCornerRadiusData?) {
        snippetCornerRadiusData = data
    }
}
