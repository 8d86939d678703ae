/*
 * Runnable that moves focus in the phone-auth screen according to mode. Mode 0 focuses the phone
 * field and toggles the keyboard, 1 also shows the keyboard and updates input state, and 2 targets
 * the OTP field. Any other mode focuses the name field, but only while its row is visible.
 */
package app.phoneauth

import android.view.View
import app.analytics2.AppUtils2
import com.elsator.android.views.phoneAuth.PhoneAuthActivity

class PhoneAuthFocusTask(
    private val activity: PhoneAuthActivity,
    private val mode: Int
) :
    Runnable {
    /**
     * The string argument is ignored, and this constructor always selects mode 2, the OTP field.
     */
    constructor(activity: PhoneAuthActivity, nil: String?) : this(activity, 2)

    override fun run() {
        when (mode) {
            0 -> {
                activity.binding.phoneNo.requestFocus()
                AppUtils2.toggleKeyboard(activity)
            }

            1 -> {
                activity.binding.phoneNo.requestFocus()
                AppUtils2.showKeyboard(activity.binding.phoneNo, activity)
                activity.updateInputState(true)
            }

            2 -> {
                activity.binding.otpView.requestFocus()
                AppUtils2.showKeyboard(activity.binding.otpView, activity)
            }

            else -> if (activity.binding.userNameLl.visibility == View.VISIBLE) {
                activity.binding.userName.requestFocus()
                AppUtils2.showKeyboard(activity.binding.userName, activity)
            }
        }
    }
}
