/*
 * Keeps the feedback submit button in step with the input. Non-blank text makes it fully opaque
 * and enabled, and blank text dims it to half opacity and disables it. Only onTextChanged acts;
 * the other two callbacks are empty.
 */
package app.series

import android.text.Editable
import android.text.TextWatcher
import app.analytics2.AppUtils
import app.viewbinding.SeriesFeedbackBinding

class FeedbackTextWatcher(private val binding: SeriesFeedbackBinding) : TextWatcher {
    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        val btn = binding.submitButton
        val str = text.toString()
        if (AppUtils.isNotBlank(str)) {
            btn.alpha = 1.0f
            btn.isEnabled = true
        } else {
            btn.alpha = 0.5f
            btn.isEnabled = false
        }
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(text: Editable?) {
    }
}
