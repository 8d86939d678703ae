package app.welvanor

import app.interest.ClickHandler
import com.elsator.android.views.latestsubscriptionoffer.domain.model.TrialStep

/**
 * Holds the fragment; a tap on a trial step goes through ClickHandler's step branch.
 */
class PaywallAdapterListener(
    val fragment: WelvaNorFragment
) : TrialStepAdapter.TrialStepListener {

    /** A tap on a step; ClickHandler's step branch (7) decides what it opens. */
    fun onSeriesClicked(step: TrialStep) {
        ClickHandler(this, step, 7).onClick(null)
    }
}
