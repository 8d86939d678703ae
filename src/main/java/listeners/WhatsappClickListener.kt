package listeners

import android.view.View
import com.elsator.android.views.payout.PayWallActivityV7

/** The paywall's WhatsApp tile: opens the chat-group sheet. kind is the case number of the screen's click dispatch; this listener has the one action. */
class WhatsappClickListener(private val activity: PayWallActivityV7, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.showWhatsappChatGroupDialog()
    }
}
