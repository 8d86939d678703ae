package app.chat.actions

import android.view.View
import app.chat.ui2.MediaUtils
import app.chat.ui3.ChatUiUtils
import com.zomato.chatsdk.activities.ChatSDKMainActivity
import com.zomato.chatsdk.activities.ChatSdkFragment

class TextInputClickListener(private val host: ChatSdkFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                host.listener?.let { context ->
                    host.textInputData?.apply {
                        // The trimmed text is stored before sending because sendMessage receives
                        // editableText.
                        editableText = this@TextInputClickListener.host.editText?.text?.toString()?.trim()
                    }?.let {  textInputBottomSheetFragmentData ->
                        (context as ChatSDKMainActivity).chatMainFragment?.apply {
                            setActionableBannerVisible(false, true)
                            // A pending Zia message is resent first, and chatConfig is then
                            // cleared.
                            lastZiaMessage?.apply {
                                resendMessage(chatConfig, this)
                                chatConfig = null
                            }
                            viewModel?.sendMessage(null, null, MediaUtils.createUniqueId(), textInputBottomSheetFragmentData.type.parentMessageId, 0L, false, null, textInputBottomSheetFragmentData.editableText)
                        }

                    }
                }
                // Keyboard hiding is skipped for a finishing or destroyed activity, and dismiss
                // runs regardless.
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
