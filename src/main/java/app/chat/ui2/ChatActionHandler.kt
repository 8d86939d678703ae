/*
 * Runs one of three chat UI reactions to a tapped message bubble, chosen by an integer type,
 * against the ChatFragment passed in when the handler is invoked. Type 0 hides the keyboard and
 * stacks a read-receipts fragment on the host activity. Type 1 forwards the bubble's
 * bottom-container button action to the fragment's action pipeline, tagging send-pill actions with
 * the bubble id. Any other type builds reply data and shows it in the active input snippet. The
 * host listener must be a ChatSDKMainActivity, or the cast throws.
 */
package app.chat.ui2

import android.os.Bundle
import app.actions.ActionItem
import app.chat.model3.ChatBaseAction
import app.chat.model3.SendPillMessageActionContent
import app.chat.model4.ActionType
import app.chat.model5.SeparatorMessageData
import app.chat.ui3.ChatUiUtils
import app.chat2.ChatFragment
import com.elsator.android.R
import com.zomato.chatsdk.activities.ChatSDKMainActivity

/**
 * Implements the function type (ChatFragment) -> Unit, so an instance can be handed wherever a
 * fragment callback is expected and run later.
 */
class ChatActionHandler(
    val item: SeparatorMessageData,
    val type: Int
) : (ChatFragment) -> Unit {
    override fun invoke(chatFragmentCopy: ChatFragment) {
        when (type) {
            TYPE_CLICKED_BUBBLE -> {
                // hide keyboard if open
                ChatUiUtils.hideKeyboardForFragment(chatFragmentCopy, chatFragmentCopy.context)

                // after listener(activity) extract , sessionId from activtiy
                // and open bubble-Detail-Fragment
                (chatFragmentCopy.listener)?.let {
                    // The session id is null when the activity has no main chat fragment, and it
                    // is stored in the arguments as null in that case.
                    val sessionId = (it as ChatSDKMainActivity).getChatMainFragment()?.getChatSessionId()
                    val fragment = ReadReceiptsFragment()
                    val args = Bundle()
                    args.putSerializable("base_bubble_data_key", item)
                    args.putSerializable("ARG_CONVERSATION_ID", sessionId)
                    fragment.arguments = args
                    val transaction = it.supportFragmentManager.beginTransaction()
                    // The four arguments are enter, exit, pop-enter and pop-exit; the zeros give
                    // no animation to the screen underneath, so the overlay slides in and back out
                    // on the right.
                    transaction.setCustomAnimations(
                        R.anim.enter_from_right,
                        0, 0,
                        R.anim.exit_to_right
                    )
                    transaction.add(R.id.fragment_container, fragment)
                    // The back stack entry lets the back button remove the overlay, and popping it
                    // plays the exit_to_right animation.
                    transaction.addToBackStack(null)
                    transaction.commit()
                }

            }
            TYPE_CLICKED_BOTTOM_CONTAINER -> {
                // send data to BackEnd
                item.bottomContainerData?.buttonData?.let {

                    val actionItem: ActionItem? = it.clickAction
                    val bubbleId = item.internalMessageId

                    // Both values are needed; a button with no click action or a bubble with no
                    // internal id sends nothing.
                    if (actionItem != null && bubbleId != null) {
                        val actionData = actionItem.data
                        // adding bubble-id to action-data , which bubble's bottom-container is clicked by user in UI
                        if (actionData is SendPillMessageActionContent) {
                            // This sets the id on the action data object held by the item's click
                            // action, so the same object keeps the id afterwards.
                            actionData.associatedInternalMessageId = bubbleId
                        }
                        chatFragmentCopy.performActions(
                            listOf(ChatBaseAction(actionItem.type, actionData)),
                            ActionType.NO_PROGRESS
                        )
                        // Marking this bubble as clicked in ui
                        chatFragmentCopy.viewModel?.repository?.messageStore?.sections?.firstOrNull { dayItem ->
                            dayItem.findByInternalMessageId(
                                bubbleId
                            ) != null
                        }
                    }
                }
            }
            else -> {
                // Reply to bubble user clicked , and show reply-container with data of that bubble
                if (chatFragmentCopy.viewModel != null && chatFragmentCopy.viewModel?.messageMapper != null) {
                    val replyBubbleData = MessageMapper.buildReplyData(item, true)
                    // A null result from the mapper leaves the input area unchanged.
                    if (replyBubbleData != null) {
                        // Focus is requested before the keyboard opens so that typing goes into
                        // this field; with no active snippet, this whole block is skipped.
                        chatFragmentCopy.activeInputSnippet?.let {
                            it.inputField?.requestFocus()
                            it.inputField?.let { inputField ->
                                ChatUiUtils.openKeyBoard(inputField, it.context)
                            }
                            it.setReplyContainer(replyBubbleData)
                        }
                        // This runs even when activeInputSnippet is null, as long as reply data
                        // was built.
                        chatFragmentCopy.ticketInputSnippet.setInputVisibility(true)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Any type other than these two values selects the reply branch.
         */
        const val TYPE_CLICKED_BUBBLE = 0
        const val TYPE_CLICKED_BOTTOM_CONTAINER = 1
    }
}
