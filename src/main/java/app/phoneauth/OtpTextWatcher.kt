/*
 * Enables the submit button only when the OTP field holds exactly 6 characters, and dims it for
 * any other length.
 */
package app.phoneauth

import android.text.Editable
import android.text.TextWatcher
import com.elsator.android.views.phoneAuth.PhoneAuthActivity

class OtpTextWatcher(val activity: PhoneAuthActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A null text counts as length 0. Both 5 and 7 characters dim the button.
        if ((s?.length ?: 0) == 6) {
            activity.enableSubmitButton()
        } else {
            activity.dimSubmitButton()
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // nothing
    }
}
