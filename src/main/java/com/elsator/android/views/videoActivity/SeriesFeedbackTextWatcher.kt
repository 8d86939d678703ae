/*
 * Keeps the feedback dialog's submit button in step with the typed text. Non-empty text, as judged
 * by CommonUtil.textIsNotEmpty, makes it fully opaque and enabled; otherwise it is dimmed to half
 * opacity and disabled.
 */
package com.elsator.android.views.videoActivity

import android.text.Editable
import android.text.TextWatcher
import com.elsator.android.databinding.BsSeriesFeedbackBinding
import com.elsator.android.utils.CommonUtil

class SeriesFeedbackTextWatcher(
    private val dialogBinding: BsSeriesFeedbackBinding
) : TextWatcher
{
    // Only onTextChanged does any work; the other two TextWatcher callbacks are no-ops.
    override fun afterTextChanged(s: Editable?) = Unit

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    )
    {
    }

    // This runs on every edit, so clearing the last character disables the button again at once.
    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    )
    {
        if (CommonUtil.textIsNotEmpty(s.toString()))
        {
            dialogBinding.submit.alpha = 1f
            dialogBinding.submit.isEnabled = true
        } else
        {
            dialogBinding.submit.alpha = 0.5f
            dialogBinding.submit.isEnabled = false
        }
    }
}
