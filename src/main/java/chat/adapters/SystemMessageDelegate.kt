package chat.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import app.chat.model5.SystemMessageType1Data
import app.chat.ui2.ChatWindowBridge
import app.ui.label.LabelSpec
import app.snippet2.ThemeColors
import app.snippet2.applyRichText
import app.ui.recycler.BaseItemBinder
import app.alert.data.ColorToken
import app.chat.ui3.ChatUiUtils
import app.chat.ui3.applyCornerRadius
import app.data.snippet.linkify
import actions.TitleViewHolder
import com.elsator.android.R

/**
 * Delegate for rendering system notifications/announcements (Header - Yellow Theme).
 */
class SystemMessageDelegate(
    private val interactionListener: TitleViewHolder.Interaction,
) : BaseItemBinder<SystemMessageType1Data, TitleViewHolder>(SystemMessageType1Data::class.java) {

    override fun create(parent: ViewGroup): TitleViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.chat_system_message_type_1, parent, false)
        return TitleViewHolder(view, interactionListener)
    }

    override fun bind(item: SystemMessageType1Data, holder: TitleViewHolder) {
        super.bind(item, holder)
        
        val message = item.message
        val labelSpec = LabelSpec.fromSource(
            22,
            source = message,
            colorTokenRes = R.attr.color_text_accent_yellow_intense
        )
        // A message without its own limit gets two lines. hideIfEmpty hides the title when there
        // is no text.
        holder.titleView?.applyRichText(labelSpec, hideIfEmpty = true, maxLines = message.maxLines ?: 2)

        holder.titleView?.let { titleView ->
            val context = holder.itemView.context
            // Link colour order: the item's link colour, then the message colour, then the intense
            // yellow theme token.
            val textColor = ChatUiUtils.resolveColor(context, item.linkColor)
                ?: ChatUiUtils.resolveColor(context, message.color)
                ?: ThemeColors.getColor(context, ColorToken.COLOR_TEXT_ACCENT_YELLOW_INTENSE)
            titleView.linkify(textColor)
        }

        val context = holder.itemView.context
        // Falls back to the yellow surface token when the item sets no background colour.
        holder.itemView.applyCornerRadius(
            color = ChatUiUtils.resolveColor(context, item.backgroundColor)
                ?: ThemeColors.getColor(context, ColorToken.COLOR_SURFACE_ACCENT_YELLOW),
            cornerRadiusRes = R.dimen.corner_radius_base
        )

        // The `== false` test skips both null and true, so only an item explicitly marked unread
        // reports the change. The flag is set even when there is no id, so rebinding never reports
        // again.
        if (item.hasPrimaryUserRead == false) {
            item.internalMessageId?.let { messageId ->
                holder.listener?.let { (it as ChatWindowBridge).onMessageChanged(id = messageId) }
            }
            item.hasPrimaryUserRead = true
        }
    }

}
