/*
 * Handles the two button actions of a text input bottom sheet. Code 0 stores the trimmed input,
 * hides the actionable banner, resends the last Zia message when it has a chat config, and sends
 * the text as a reply. Every other code only closes the sheet. Both paths hide the keyboard while
 * the activity is alive, then dismiss.
 */
package app.chat.actions

import android.view.View
import app.chat.ui2.MediaUtils
import app.chat.ui3.ChatUiUtils
import com.zomato.chatsdk.activities.ChatSDKMainActivity
import com.zomato.chatsdk.activities.TextInputBottomSheetFragment

class TextInputClickListener(private val host: TextInputBottomSheetFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // The listener is cast to ChatSDKMainActivity, so code 0 needs that activity as
                // its listener. Nothing is sent when the listener or textInputData is null.
                host.listener?.let { context ->
                    host.textInputData?.apply {
                        editableText = this@TextInputClickListener.host.editText?.text?.toString()?.trim()
                    }?.let {  textInputBottomSheetFragmentData ->
                        (context as ChatSDKMainActivity).getChatMainFragment()?.apply {
                            setActionableBannerVisible(false, true)
                            getLastZiaMessage()?.apply {
                                chatConfig?.let { resendMessage(it, this) }
                                // Once chatConfig is cleared, a later submit skips the resend
                                // until a config is set again.
                                chatConfig = null
                            }
                            // A null edited text is sent as an empty string.
                            viewModel?.sendMessage(text = textInputBottomSheetFragmentData.editableText.orEmpty(), isTerminal = false, fakeMessageId = MediaUtils.createUniqueId(), replyMessageId = textInputBottomSheetFragmentData.type.parentMessageId, blueprint = null, actionId = 0L, itemSelection = null)
                        }

                    }
                }
                val activity = host.activity?.takeIf { !it.isFinishing && !it.isDestroyed }
                activity?.let {
                    ChatUiUtils.hideKeyboardForView(host.requireView(), it)
                }
                host.dismiss()
            }

            else -> {
                host.listener?.let {
                    // Does nothing
                }
                val activity = host.activity?.takeIf { !it.isFinishing && !it.isDestroyed }
                activity?.let {
                    ChatUiUtils.hideKeyboardForView(host.requireView(), it)
                }
                host.dismiss()
            }
        }
    }
}
