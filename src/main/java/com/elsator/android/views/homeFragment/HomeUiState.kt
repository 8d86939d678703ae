/*
 * Home screen states: Idle until tabs arrive, then TabsLoaded with the tab list, tab type and
 * optional premium benefits screen.
 */
package com.elsator.android.views.homeFragment

import com.elsator.android.data.model.PremiumBenefitsUnlockedScreen

sealed class HomeUiState {
    object Idle : HomeUiState()
    data class TabsLoaded(
        val tabs: List<Any?>,
        val tabType: String,
        val premiumBenefitsUnlockedScreen: PremiumBenefitsUnlockedScreen?
    ) : HomeUiState()
}
