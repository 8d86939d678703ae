package listeners

import android.view.View
import com.elsator.android.views.commitment.CommitmentOnboardingActivity

/** Click actions of the commitment onboarding screen; kind names the action (CLOSE closes it). */
class CommitmentActionListener(private val activity: CommitmentOnboardingActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == CLOSE) {
            activity.finish()
        }
    }

    companion object {
        const val CLOSE = 11
    }
}
