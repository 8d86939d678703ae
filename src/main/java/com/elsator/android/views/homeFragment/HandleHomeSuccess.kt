package com.elsator.android.views.homeFragment

import android.view.View
import com.elsator.android.views.mainActivity.MainActivity
import kotlinx.coroutines.delay
import preferences.PreferenceStore

class HandleHomeSuccess(private val fragment: HomeFragment2, private val successState: HomeUiState.TabsLoaded) {
    suspend operator fun invoke() {
        val homeItems = successState.tabs
        fragment.homeTabs = homeItems
        fragment.binding.appBar.visibility = View.VISIBLE
        fragment.screenTracker.track("success")
        // This flag is only read here, so the benefits screen is offered on every success until it
        // is set elsewhere.
        val isBenefitsUnlockedAlreadyShown = PreferenceStore.getBoolean("premium_benefits_unlocked_shown", false)
        if (!isBenefitsUnlockedAlreadyShown) {
            successState.premiumBenefitsUnlockedScreen?.let { benefitsUnlockedScreen ->
                (fragment.requireActivity() as? MainActivity)?.showPremiumBenefitsUnlockedScreen(benefitsUnlockedScreen)
                // The 500 ms pause happens whenever a benefits screen exists, even if the activity
                // is not MainActivity.
                delay(500)
            }
        }
    }
}
