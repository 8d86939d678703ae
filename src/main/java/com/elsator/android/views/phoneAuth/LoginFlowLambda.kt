package com.elsator.android.views.phoneAuth

import auth.ApiClient
import auth.FlowUtils
import kotlinx.coroutines.CoroutineScope

internal class LoginFlowLambda(private val state: LanguageSelectViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val flow = ApiClient.instance.safeApiCall(ConfigFetchCoroutine(state))
        val flow2 = FlowUtils.emitConfig(flow, ConfigEmitCoroutine(state))
        // The wrapping order is config emission, then error-state emission, then exception
        // catching that ends in AuthErrorLambda.
        FlowUtils.catchError(FlowUtils.emitErrorState(flow2, ErrorStateCoroutine(state)), AuthErrorLambda(state))
    }
}
