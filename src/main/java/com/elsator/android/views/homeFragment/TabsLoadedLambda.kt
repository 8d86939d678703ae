/*
 * Applies a TabsLoaded state to the home fragment: it stores the tabs, shows the app bar, marks
 * tracking as successful and may show the premium benefits screen.
 */
package com.elsator.android.views.homeFragment

import android.view.View
import com.elsator.android.views.mainActivity.MainActivity
import kotlinx.coroutines.delay
import app.preferences.SharedPrefsHelper

class TabsLoadedLambda(private val owner: HomeFragment, private val uiState: HomeUiState) {
    suspend operator fun invoke() {
        // Throws ClassCastException for any other state, so callers must pass only TabsLoaded.
        val tabsLoaded = uiState as HomeUiState.TabsLoaded
        val tabs = tabsLoaded.tabs
        val tabType = tabsLoaded.tabType
        owner.items = tabs
        owner.binding.appBar.visibility = View.VISIBLE
        owner.eventTracker.setStatus("success")

        // The screen is shown only while the stored shown-flag is false and the state carries a
        // screen; the 500 ms delay runs only in that case.
        if (!SharedPrefsHelper.getBooleanValue("premium_benefits_unlocked_shown", false) && tabsLoaded.premiumBenefitsUnlockedScreen != null) {
            (owner.requireActivity() as? MainActivity)?.showPremiumBenefitsUnlockedScreen(tabsLoaded.premiumBenefitsUnlockedScreen)
            delay(500)
        }
    }
}
