/*
 * Puts an API error's message into the view model's error state and ignores the code; a null
 * message shows as "null".
 */
package com.elsator.android.views.phoneAuth

internal class ErrorMessageLambda(private val state: LanguageSelectViewModel) : suspend (Int, String?) -> Unit {
    override suspend operator fun invoke(code: Int, message: String?) {
        state._state.value = PhoneAuthState.ErrorState(message.toString())
    }
}
