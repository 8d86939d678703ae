/*
 * TextWatcher that enables the chat layout and the send button only when the text is longer than
 * two characters, and disables both otherwise; the other two callbacks do nothing.
 */
package expert.prompts

import android.text.Editable
import android.text.TextWatcher
import com.elsator.android.views.homeFragment.learningjourney.LearningJourneyChatEditText

class ChatTextWatcher(
    val chatEditText: LearningJourneyChatEditText
) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        // For example, "hi" (2 characters) disables both and "hey" (3) enables them; a null
        // editable becomes the string "null" of length 4, which enables them.
        val isEnabled = editable.toString().length > 2
        chatEditText.setLayoutEnabled(isEnabled)
        chatEditText.setSendButtonEnabled(isEnabled)
    }
}
