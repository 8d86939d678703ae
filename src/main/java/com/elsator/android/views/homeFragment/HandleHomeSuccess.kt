/*
 * Stores the non-null tabs on the fragment, shows the app bar and ends the ready trace with
 * "success". It then asks MainActivity to show the benefits screen, but only when the shown flag
 * is unset and the state carries such a screen.
 */
package com.elsator.android.views.homeFragment

import android.view.View
import com.elsator.android.views.mainActivity.MainActivity
import kotlinx.coroutines.delay
import app.preferences.SharedPrefsHelper

class HandleHomeSuccess(private val fragment: HomeFragment2, private val successState: HomeUiState.TabsLoaded) {
    suspend operator fun invoke() {
        val homeItems = successState.tabs
        // filterNotNull builds a new list, so later edits to homeItems do not change the state's
        // tabs.
        fragment.homeItems = homeItems.filterNotNull().toMutableList()
        fragment.binding.appBar.visibility = View.VISIBLE
        fragment.screenTracker.stopReadyTrace("success")
        val isBenefitsUnlockedAlreadyShown = SharedPrefsHelper.getBooleanValue("premium_benefits_unlocked_shown", false)
        if (!isBenefitsUnlockedAlreadyShown) {
            successState.premiumBenefitsUnlockedScreen?.let { benefitsUnlockedScreen ->
                (fragment.requireActivity() as? MainActivity)?.showPremiumBenefitsUnlockedScreen(benefitsUnlockedScreen)
                // The 500 ms pause happens only when a benefits screen was passed on.
                delay(500)
            }
        }
    }
}
