/*
 * Passes a language error's code and message to fragmentCallback.onError.
 */
package com.elsator.android.views.homeFragment

internal suspend fun HomeViewModel.emitLanguageError(code: Int, message: String) {
    fragmentCallback.onError(code, message)
}
