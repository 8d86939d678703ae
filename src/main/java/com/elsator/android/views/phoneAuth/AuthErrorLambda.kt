/*
 * Puts the view model into an error state whose message is the throwable's string form.
 */
package com.elsator.android.views.phoneAuth

internal class AuthErrorLambda(private val state: LanguageSelectViewModel) : suspend (Throwable) -> Unit {
    override suspend operator fun invoke(error: Throwable) {
        state._state.value = PhoneAuthState.ErrorState(error.toString())
    }
}
