/*
 * Keeps a chat input snippet's right-hand icon and empty state in step with its text, recomputing
 * both after every edit.
 */
package app.chat.ui

import android.text.Editable
import android.text.TextWatcher
import com.zomato.chatsdk.chatuikit.snippets.ChatInputSnippet

class InputTextWatcher2(private val inputSnippet: ChatInputSnippet) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
        // No action needed here
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        // No action needed here
    }

    override fun afterTextChanged(editable: Editable?) {
        inputSnippet.apply {
            // The icon choice ignores the text itself: the audio icon shows only when all three
            // flags allow it, and the send icon shows otherwise.
            rightIconType = if (canShowAudioIcon() && isAudioEnabled && !shouldEnableInputWhenTextFieldEmpty) {
                ChatInputSnippet.RightIconType.AUDIO_ICON
            } else {
                ChatInputSnippet.RightIconType.SEND_ICON
            }
            // Text that is only whitespace counts as empty.
            val isEmpty = inputField?.text.toString().trim().isEmpty()
            updateEmptyState(isEmpty)
        }
    }
}
