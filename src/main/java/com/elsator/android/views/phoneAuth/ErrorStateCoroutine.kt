/*
 * Publishes an ErrorState carrying the message into the view model's state; a null message becomes
 * the text "null".
 */
package com.elsator.android.views.phoneAuth

class ErrorStateCoroutine(private val viewModel: LanguageSelectViewModel) {

    suspend operator fun invoke(errorCode: Int, errorMessage: String?): Unit {
        viewModel._state.value = PhoneAuthState.ErrorState(errorMessage.toString())
    }
}
