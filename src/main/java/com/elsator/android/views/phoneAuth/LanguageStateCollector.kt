/*
 * Applies each state the language screen receives to its views. Every branch except
 * LoginFlowCompleted hides the progress bar. The continue button is enabled only for a
 * SuccessState whose isSelected is true.
 */
package com.elsator.android.views.phoneAuth

import androidx.lifecycle.viewModelScope
import app.shows.AppDispatchers
import extensions.hide
import kotlinx.coroutines.launch

internal fun LanguageSelectActivity.collectLanguageState(state: PhoneAuthState) =
    when (state) {
        PhoneAuthState.IdleState -> {
            dimContinueButton()
            binding.progressBar.hide()
        }

        is PhoneAuthState.ErrorState -> {
            dimContinueButton()
            binding.progressBar.hide()
            showToast(state.message, 0)
        }

        is PhoneAuthState.SuccessState -> {
            binding.progressBar.hide()
            // Each success replaces the whole list, so selection changes are redrawn here.
            languagesAdapter.setData(state.data)
            if (state.isSelected) {
                binding.ctaStart1.alpha = 1f
                binding.ctaStart1.isEnabled = true
                binding.ctaStart1.isClickable = true
            } else {
                // A success with no selection still shows the list but keeps the button dimmed.
                dimContinueButton()
            }
        }

        // The language is saved: the config is fetched, and ConfigStateCollector routes on it.
        PhoneAuthState.LoginFlowCompleted -> {
            viewModel.viewModelScope.launch(AppDispatchers.io) { LoginFlowLambda(viewModel)(this) }
            Unit
        }
    }
