/*
 * Enables the sign-up submit button once the typed name is at least 3 characters and, if the
 * config asks for a gender choice, one has been picked. Any name of 2 or fewer characters dims the
 * button.
 */
package app.phoneauth

import android.text.Editable
import android.text.TextWatcher
import com.elsator.android.views.phoneAuth.PhoneAuthActivity
import app.chat4.ViewUtils

class NameTextWatcher(private val activity: PhoneAuthActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // nothing
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // A length above 2 means 3 or more characters. A long name with no gender picked only
        // hides the name warning and leaves the button as it is.
        if (s.length > 2) {
            val config = activity.config
            // This is true when gender selection isn't required (config is null or its flag isn't
            // true), or when it is required and the view model holds a selected gender.
            val genderSelected = (config?.showGenderSelectionOnSignup == true && activity.viewModel?.selectedGender != null) || (activity.config?.showGenderSelectionOnSignup != true)
            ViewUtils.setVisible(activity.binding.nameErrorWarn, false)
            if (genderSelected) {
                activity.enableSubmitButton()
            }
        } else {
            activity.dimSubmitButton()
        }
    }

    override fun afterTextChanged(s: Editable) {
        // nothing
    }
}
