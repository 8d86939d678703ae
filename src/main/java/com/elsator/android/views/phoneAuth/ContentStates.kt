/*
 * Turns an error response into an ErrorState. The status code is not used.
 */
package com.elsator.android.views.phoneAuth

fun ContentStates(viewModel: LanguageSelectViewModel, code: Int, error: Any?) {
    viewModel._state.value = PhoneAuthState.ErrorState(error.toString())
}
