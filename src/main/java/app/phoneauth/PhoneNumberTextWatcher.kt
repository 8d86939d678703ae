/*
 * Enables the submit button once the phone field holds 10 or more characters, and dims it for
 * anything shorter.
 */
package app.phoneauth

import android.text.Editable
import android.text.TextWatcher
import com.elsator.android.views.phoneAuth.PhoneAuthActivity

internal class PhoneNumberTextWatcher(val activity: PhoneAuthActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // nothing
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // The check is only on length, not on digits. For example, 9 characters dims the button
        // and 10 enables it.
        if (s.length > 9) {
            activity.enableSubmitButton()
        } else {
            activity.dimSubmitButton()
        }
    }

    override fun afterTextChanged(s: Editable) {
        // nothing
    }
}
