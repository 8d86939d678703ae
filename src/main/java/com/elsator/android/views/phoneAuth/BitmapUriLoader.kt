/*
 * Publishes a thrown failure's text as an ErrorState on the view model's state.
 */
package com.elsator.android.views.phoneAuth

fun BitmapUriLoader(viewModel: LanguageSelectViewModel, err: Any?) {
    viewModel._state.value = PhoneAuthState.ErrorState(err.toString())
}
