/*
 * Applies one home UI state to the fragment's views; the Idle state changes nothing.
 */
package com.elsator.android.views.homeFragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ViewStateCollector(private val uiState: HomeUiState, private val fragment: HomeFragment) {
    fun collect() {
        when (uiState) {
            is HomeUiState.Idle -> {}
            is HomeUiState.TabsLoaded -> {
                fragment.binding.progressBar.visibility = View.GONE
                val config = fragment.config
                fragment.binding.languageBtn.visibility =
                    if (config != null && config.shouldShowLanguageSelectionInHome()) View.VISIBLE else View.GONE
                // Launched in the view lifecycle scope, so the tab work is cancelled along with
                // the view. viewLifecycleOwner throws if the fragment has no view.
                fragment.viewLifecycleOwner.lifecycleScope.launch { TabsLoadedLambda(fragment, uiState).invoke() }
            }
        }
    }
}
