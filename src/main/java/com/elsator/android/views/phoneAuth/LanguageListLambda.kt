/*
 * Turns a language response into view model state. An empty list becomes an error state; otherwise
 * the result is a success state with the list and a flag for whether any language is marked
 * selected.
 */
package com.elsator.android.views.phoneAuth

import com.elsator.android.data.model.GetAppLanguageResponse

internal class LanguageListLambda(private val state: LanguageSelectViewModel) : suspend (GetAppLanguageResponse) -> Unit {
    override suspend operator fun invoke(response: GetAppLanguageResponse) {
        if (response.languages.isEmpty()) {
            state._state.value = PhoneAuthState.ErrorState("No languages found")
        } else {
            // For example, three languages with one selected give true.
            state._state.value = PhoneAuthState.SuccessState(response.languages, response.languages.any { it.isSelected })
        }
    }
}
