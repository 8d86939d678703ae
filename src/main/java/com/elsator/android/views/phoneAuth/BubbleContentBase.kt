/*
 * Sends the chosen language's value to saveAppLanguage and returns the service's response, leaving
 * all result handling to the caller.
 */
package com.elsator.android.views.phoneAuth

import com.elsator.android.data.model.LanguageNew
import com.elsator.android.data.model.SetAppLanguageBody

suspend fun BubbleContentBase(
    viewModel: LanguageSelectViewModel,
    it: LanguageNew
) = viewModel.lazyService.value.saveAppLanguage(
    SetAppLanguageBody(
        it.value
    )
)
