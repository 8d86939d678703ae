package listeners

import android.view.View
import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView

/**
 * Clicks of the no-content view's buttons: type 0 is the centre (retry) button and goes to the
 * interaction's primary action, any other type (the bottom button) to its secondary action.
 */
class ChatClickListener(
    private val view: ChatSDKNoContentView,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val interaction = view.interaction ?: return
        if (type == 0) interaction.onPrimaryAction() else interaction.onSecondaryAction()
    }
}
