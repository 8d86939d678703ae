package com.elsator.android.views.commitment

import android.view.View

/** The onboarding screen's CTA: the screen holds no option picker, so it closes the onboarding. */
class CommitmentClickListener(private val activity: CommitmentOnboardingActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
