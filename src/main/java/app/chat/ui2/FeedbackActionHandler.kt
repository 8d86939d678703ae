/*
 * Opens the message-feedback screen for a chat bubble at a given rating, as a function over a
 * ChatFragment. It hides the keyboard and looks up the feedback config in SharedStateHolder whose
 * id matches the bubble's sender. When there is no such config or it has no bottom buttons, it
 * falls back to one copy-to-clipboard button. It packs the result into a
 * MessageFeedbackFragment.InitModel and adds that fragment to the back stack of the host
 * ChatSDKMainActivity.
 */
package app.chat.ui2

import android.os.Bundle
import app.actions.ActionItem
import app.alert.data.ColorData
import app.alert.data.IconData
import app.chat.model5.SeparatorMessageData
import app.chat.ui3.ChatUiUtils
import app.chat2.ChatFragment
import app.chat2.MessageFeedbackFragment
import app.clipboard.CopyToClipboardData
import app.theme.AppHelper
import com.elsator.android.R
import com.zomato.chatsdk.activities.ChatSDKMainActivity
import symelix.TextData

class FeedbackActionHandler(
    val item: SeparatorMessageData,
    val rating: Float
) : (ChatFragment) -> Unit {
    override fun invoke(chatFragmentCopy: ChatFragment) {
        // hide keyboard if open
        ChatUiUtils.hideKeyboardForFragment(chatFragmentCopy, chatFragmentCopy.context)

        // calling init-model of message-feedback-fragment and attaching it to message-feedback-fragment
        (chatFragmentCopy.listener)?.let {
            // The cast throws if the listener is not a ChatSDKMainActivity; the session id may be
            // null.
            val sessionId = (it as ChatSDKMainActivity).getChatMainFragment()?.getChatSessionId()
            val feedbackCopyText = TextData()
            feedbackCopyText.text = AppHelper.getString(R.string.chat_skd_copy)
            feedbackCopyText.suffixIcon =
                IconData("e959")
            feedbackCopyText.color = ColorData("black", null)
            feedbackCopyText.clickAction = ActionItem(
                "copy_to_clipboard",
                CopyToClipboardData()
            )

            // These default bottom buttons are used only when no config matches or the matching
            // config lists no bottom buttons.
            val defaults = listOf<TextData>(feedbackCopyText)

            // checking incoming bubble , can user give feedback ?
            val configIcons =
                SharedStateHolder.state?.messageConfig?.feedback?.firstOrNull {
                    // A null or empty config id never matches, so a sender with no id never picks
                    // up a config.
                    !it.id.isNullOrEmpty() && it.id == item.owner?.senderInfoId
                }
            val feedbackBottomButtons = configIcons?.data?.bottomButtons
            val bottomButtons =
                if (feedbackBottomButtons.isNullOrEmpty()) defaults else feedbackBottomButtons

            // The icons are null when no config matched.
            val initModel = MessageFeedbackFragment.InitModel(
                item,
                configIcons?.data?.icons,
                bottomButtons,
                rating,
                sessionId
            )

            // attaching init-model fragment configured with feedback-data
            val fragment = MessageFeedbackFragment()
            val args = Bundle()
            args.putSerializable("message_feedback_fragment_init_model", initModel)
            fragment.arguments = args

            // commiting the fragment to Activity and opening it -- if Activity is dead or finishing
            // then skip this fragment commit
            if (it.isFinishing or it.isDestroyed) {
            } else {
                // The transaction is only built when the activity is neither finishing nor
                // destroyed, so no fragment is committed to a manager that is being torn down.
                val transaction = it.supportFragmentManager.beginTransaction()
                transaction.add(
                    R.id.fragment_container,
                    fragment
                )
                // The back stack entry lets the back button close the feedback screen.
                transaction.addToBackStack(null)
                transaction.commit()
            }
        }
    }

}
