/*
 * Binds SystemMessageType1Data into an inflated system-message layout held by a TitleViewHolder.
 * bind renders the message as rich text, linkifies it and paints a rounded background. The first
 * time an unread item is shown, it reports the item through the holder's listener.
 */
package chat.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import app.chat.model5.SystemMessageType1Data
import app.chat.ui2.ChatWindowBridge
import app.ui.label.LabelSpec
import app.snippet2.ThemeColors
import app.snippet2.bindRichText
import app.snippet2.setRoundedBackgroundColor
import app.theme.AppHelper
import app.ui.recycler.BaseItemBinder
import app.alert.data.ColorToken
import app.chat.ui3.ChatUiUtils
import actions.TitleViewHolder
import com.elsator.android.R

/**
 * Delegate for rendering system notifications/announcements (Header - Yellow Theme).
 */
class SystemMessageDelegate(
    private val interactionListener: TitleViewHolder.Listener,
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
        // Text is capped at the message's truncation limit, or 2 lines when none is set.
        holder.titleView?.bindRichText(labelSpec, maxLines = message.maxTruncationLineLimit ?: 2)

        holder.titleView?.let { titleView ->
            val context = holder.itemView.context
            // Link colour falls back from the item's linkColor to the message colour, then to the
            // theme's intense yellow text token.
            val textColor = AppHelper.resolveColor(context, item.linkColor)
                ?: AppHelper.resolveColor(context, message.color)
                ?: ThemeColors.resolveColor(context, ColorToken.COLOR_TEXT_ACCENT_YELLOW_INTENSE)
            ChatUiUtils.linkifyText(titleView, textColor)
        }

        val context = holder.itemView.context
        // The background falls back from the item's backgroundColor to the theme's yellow surface
        // token, with base corner radius.
        setRoundedBackgroundColor(
            AppHelper.resolveColor(context, item.backgroundColor)
                ?: ThemeColors.resolveColor(context, ColorToken.COLOR_SURFACE_ACCENT_YELLOW),
            context.resources.getDimension(R.dimen.corner_radius_base),
            holder.itemView
        )

        // Runs only when the flag is exactly false, not null. The flag is then set to true so
        // later binds of the same item do not report again, even when no message id was sent.
        if (item.hasPrimaryUserRead == false) {
            item.internalMessageId?.let { messageId ->
                holder.listener?.let { (it as ChatWindowBridge).onMessageChanged(messageId) }
            }
            item.hasPrimaryUserRead = true
        }
    }

}
