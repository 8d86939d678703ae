/*
 * Sets the app language through ApiClient.safeApiCall, then passes the wrapped result to
 * emitEmptyResponse on success or to logError on failure.
 */
package com.elsator.android.views.homeFragment

import app.serverconfig.ErrorCode
import auth.ApiClient
import auth.catch
import auth.transform
import auth.transformError
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.LanguageNew

@Suppress("unused")
suspend fun HomeViewModel.LanguageSetupLambda(language: LanguageNew) {
    val response = ApiClient.safeApiCall {
        // An empty language value becomes null, so setAppLanguage is skipped and the block yields
        // null.
        language.value.ifEmpty { null }?.let {
            setAppLanguage(language)
        }
    }

    response
        .transform {
            emitEmptyResponse(it)
        }
        .transformError {
            logError(it)
        }
        .catch {
            logError(ErrorCode.getError(it))
        }
}
