/*
 * Turns a released horizontal swipe on a chat row into a reply action. On lift or cancel, a row
 * moved at least 60% of swipeWidth (passed through dpToPx) triggers one of two actions. A right
 * swipe logs SWIPE_FOR_REPLY and hands ChatActionHandler mode 2 to the bridge, and a left swipe
 * hands mode 0 without analytics. Either case ends with a haptic tap.
 */
package chat.ui

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.Analytics
import app.chat.model5.SeparatorMessageData
import app.chat.ui2.ChatActionHandler
import app.chat.ui2.ChatWindowBridge
import app.chat.ui3.ChatUiUtils
import app.snippet2.dpToPx
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow
import com.zomato.chatsdk.chatuikit.chatwindow.SwipeCallback
import kotlin.math.abs

class SwipeReplyTouchListener(private val state: SwipeCallback, private val viewHolder: RecyclerView.ViewHolder, private val chatWindow: ChatWindow) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // The flag is true only for ACTION_UP or ACTION_CANCEL, so down and move events reset it
        // and skip the checks below.
        state.isSwiping = event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP

        // Example: swipeWidth 100 gives 60 before dpToPx. A translationX of 70 or -70 both pass,
        // because abs is compared and the sign only picks the branch.
        if (state.isSwiping && abs(viewHolder.itemView.translationX) >= (state.swipeWidth * .6f).dpToPx()) {
            if (viewHolder.itemView.translationX > 0) {
                // getOrNull tolerates an out-of-range adapterPosition, and the safe cast yields
                // null for rows that are not SeparatorMessageData, which skips all handling.
                val separator = chatWindow.universalAdapter?.items?.getOrNull(viewHolder.adapterPosition) as? SeparatorMessageData
                if(separator!=null) {
                    (chatWindow.interaction as ChatWindowBridge?)?.let { bridge ->
                        Analytics.trackEvent("SWIPE_FOR_REPLY", messageId = separator.messageId)
                        bridge.withFragment(ChatActionHandler(separator, 2))
                    }
                    // The haptic tap runs even when interaction is null and no handler was sent.
                    ChatUiUtils.performHapticTap(viewHolder.itemView)
                }

            } else {
                val separator = chatWindow.universalAdapter?.items?.getOrNull(viewHolder.adapterPosition) as? SeparatorMessageData
                if(separator!=null) {
                    (chatWindow.interaction as ChatWindowBridge?)?.withFragment(ChatActionHandler(separator, 0))
                    ChatUiUtils.performHapticTap(viewHolder.itemView)
                }
            }
        }

        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false
    }
}
