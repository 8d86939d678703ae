/*
 * Enables the send button only while the chat text, trimmed of surrounding whitespace, is longer
 * than three characters; the other two callbacks do nothing.
 */
package galleza

import android.text.Editable
import android.text.TextWatcher

class GalleZaTextWatcher(
    private val fragment: GalleZaDialog
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // For example "  abcd " trims to four characters and enables sending, while " abc " stays
        // disabled.
        if (s.toString().trim().length > 3) {
            fragment.binding.sendIv.isClickable = true
            fragment.binding.sendIv.isEnabled = true
        } else {
            fragment.binding.sendIv.isEnabled = false
            fragment.binding.sendIv.isClickable = false
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
