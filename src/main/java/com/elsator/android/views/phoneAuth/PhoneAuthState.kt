/*
 * Lists the states the language-select view model publishes: idle, a loaded language list with a
 * selection flag, an error message, or login completed.
 */
package com.elsator.android.views.phoneAuth

import com.elsator.android.data.model.LanguageNew

sealed class PhoneAuthState {
    object IdleState : PhoneAuthState()
    data class SuccessState(val data: List<LanguageNew>, val isSelected: Boolean) : PhoneAuthState()
    data class ErrorState(val message: String) : PhoneAuthState()
    object LoginFlowCompleted : PhoneAuthState()
}
