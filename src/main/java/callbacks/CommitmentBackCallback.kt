package callbacks

import androidx.activity.OnBackPressedCallback
import com.elsator.android.views.commitment.CommitmentOnboardingActivity

/** Back on the commitment onboarding screen closes it. */
class CommitmentBackCallback(private val activity: CommitmentOnboardingActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.finish()
    }
}
