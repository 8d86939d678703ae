package com.elsator.android.views.phoneAuth

import auth.ApiClient
import auth.onApiError
import auth.onException
import auth.onSuccess
import com.elsator.android.data.model.Config
import kotlinx.coroutines.CoroutineScope

internal class LoginFlowLambda(private val state: LanguageSelectViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The config is emitted on success, an API error becomes ErrorStateCoroutine's state, and
        // any other failure ends in AuthErrorLambda.
        ApiClient.safeApiCall { ConfigFetchCoroutine(state)() as Config }
            .onSuccess(ConfigEmitCoroutine(state)::invoke)
            .onApiError(ErrorStateCoroutine(state)::invoke)
            .onException(AuthErrorLambda(state))
    }
}
