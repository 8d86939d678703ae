/*
 * When the reply has a user, posts it as the success state and saves it to preferences; otherwise
 * does nothing.
 */
package com.elsator.android.views.aiChat

import app.preferences.AppPrefs
import com.elsator.android.data.model.UserResponse

internal class MeSuccessHandler(private val viewModel: AiChatViewModel) {
    fun handle(response: UserResponse) {
        if (response.user != null) {
            viewModel._uiState.value = AiChatViewState.OnMeAPiSuccess(response.user!!)
            AppPrefs.setUser(response.user!!)
        }
    }
}
