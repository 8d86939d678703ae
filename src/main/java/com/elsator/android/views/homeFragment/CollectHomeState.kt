/*
 * Applies each HomeUiState to the fragment. Idle changes nothing. TabsLoaded hides the progress
 * bar, sets the language button's visibility from config, and hands the state to
 * HandleHomeSuccess.
 */
package com.elsator.android.views.homeFragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class CollectHomeState(private val fragment: HomeFragment2) {
    suspend operator fun invoke(uiState: HomeUiState) {
        when (uiState) {
            HomeUiState.Idle -> {}
            is HomeUiState.TabsLoaded -> {
                fragment.binding.progressBar.visibility = View.GONE
                // A null config counts as false, so the button is hidden.
                if (fragment.config?.shouldShowLanguageSelectionInHome() == true) {
                    fragment.binding.languageBtn.visibility = View.VISIBLE
                } else {
                    fragment.binding.languageBtn.visibility = View.GONE
                }
                // Launched in the view's lifecycle scope, so this call returns at once and the
                // work is cancelled along with the view.
                fragment.viewLifecycleOwner.lifecycleScope.launch { HandleHomeSuccess(fragment, uiState)() }
            }
        }
    }
}
