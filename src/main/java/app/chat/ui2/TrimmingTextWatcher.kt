/*
 * Enables the host sheet's send button only while the text has content once characters up to and
 * including space, such as tabs and newlines, are trimmed from both ends: "\t \n" disables it.
 */
package app.chat.ui2

import android.text.Editable
import android.text.TextWatcher
import com.zomato.chatsdk.activities.TextInputBottomSheetFragment

class TrimmingTextWatcher(private val host: TextInputBottomSheetFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Enabled only while the input holds non-blank text
        host.sendButton?.isEnabled = s.toString().trim { it <= ' ' }
            .isNotEmpty()
    }

    override fun afterTextChanged(s: Editable) {}
}
