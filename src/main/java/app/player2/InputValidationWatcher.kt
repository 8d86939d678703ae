/*
 * Enables the feedback submit button only while the input holds text that AppUtils2.isNotBlank
 * accepts, and dims it to half opacity otherwise. Only onTextChanged does any work.
 */
package app.player2

import android.text.Editable
import android.text.TextWatcher
import app.analytics2.AppUtils2
import app.viewbinding.SeriesFeedbackBinding

class InputValidationWatcher(
    val binding: SeriesFeedbackBinding
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val button = binding.submitButton
        // For a null sequence, Kotlin's toString yields the text "null", which is then checked
        // like any other input.
        val text = s.toString()
        if (AppUtils2.isNotBlank(text)) {
            button.alpha = 1.0f
            button.isEnabled = true
        } else {
            button.alpha = 0.5f
            button.isEnabled = false
        }
    }
}
