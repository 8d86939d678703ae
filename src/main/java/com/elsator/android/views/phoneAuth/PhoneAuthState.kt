package com.elsator.android.views.phoneAuth

/**
 * Error carries only a message; status codes don't reach the UI state.
 */
sealed class PhoneAuthState {
    object IdleState : PhoneAuthState()
    data class Success(val data: List<Any?>, val isSelected: Boolean) : PhoneAuthState()
    data class Error(val message: String) : PhoneAuthState()
}
