/*
 * Reports any throwable from the flow as the view model's error state, using its string form.
 */
package com.elsator.android.views.phoneAuth

internal class FlowErrorLambda(private val state: LanguageSelectViewModel) : suspend (Throwable) -> Unit {
    override suspend operator fun invoke(error: Throwable) {
        state._state.value = PhoneAuthState.ErrorState(error.toString())
    }
}
