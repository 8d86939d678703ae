/*
 * Sends the language's value to saveAppLanguage on the service reached by casting lazyCache.value
 * to LanguageRowPlaceholder.
 */
package com.elsator.android.views.homeFragment

import com.elsator.android.data.model.LanguageNew
import com.elsator.android.data.model.SetAppLanguageBody
import app.phoneauth.LanguageRowPlaceholder

internal suspend fun HomeViewModel.setAppLanguage(language: LanguageNew) =
    (lazyCache.value as LanguageRowPlaceholder).mApiService.saveAppLanguage(SetAppLanguageBody(language.value))
