package app.onboarding

import androidx.activity.OnBackPressedCallback
import com.elsator.android.views.onboarding.OnboardingActivityV7

class OnboardingBackCallback(val activity: OnboardingActivityV7) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // Signup sources swallow back; if states.isProgressShown() returns true nothing happens either, otherwise the
        // screen closes.
        if (activity.sourceScreen?.contains("signup") == true) {
            return
        } else if (activity.binding.states.isProgressShown()) {

        } else {
            activity.finish()
        }
    }
}
