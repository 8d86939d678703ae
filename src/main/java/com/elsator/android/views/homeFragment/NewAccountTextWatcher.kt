/*
 * Enables the submit button of the new-number login sheet only while the entered text is exactly
 * 10 characters long. Any other length dims the button to half opacity.
 */
package com.elsator.android.views.homeFragment

import android.text.Editable
import android.text.TextWatcher
import com.elsator.android.databinding.BsLoginWithNewNumberBinding

class NewAccountTextWatcher(private val bd: BsLoginWithNewNumberBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val text = s.toString()
        // Only the length is checked here, so 9 or 11 characters disable submit whatever they
        // contain.
        if (text.length == 10) {
            bd.submit.alpha = 1f
            bd.submit.isEnabled = true
        } else {
            bd.submit.alpha = 0.5f
            bd.submit.isEnabled = false
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
