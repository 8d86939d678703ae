/*
 * Deferred step for PremiumBenefitsUnlockedFragment, chosen by an integer: 0 shows and plays the
 * unlock animation, and any other value records a shown flag and then navigates back.
 */
package app.premium

import android.view.View
import app.preferences.SharedPrefsHelper

class ActionRunnable(
    private val owner: PremiumBenefitsUnlockedFragment,
    private val actionType: Int
) : Runnable {

    override fun run() {
        when (actionType) {
            0 -> {
                owner.binding.unlockAnimation.apply {
                    visibility = View.VISIBLE
                    playAnimation()
                    addAnimatorListener(UnlockAnimationListener(owner))
                }
            }

            else -> {
                // The flag is written before the back press, so it is stored before the fragment
                // leaves.
                SharedPrefsHelper.putBooleanValue(
                    "premium_benefits_unlocked_shown",
                    true
                )
                owner.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
