/*
 * Publishes the language list as the view model's language state. The selected language is the
 * first entry flagged isSelected, or null if none is flagged.
 */
package com.elsator.android.views.homeFragment

import com.elsator.android.data.model.GetAppLanguageResponse
import app.home.listeners.AppLanguageState

class SelectLanguageState(private val viewModel: HomeViewModel) {
    suspend operator fun invoke(languageResponse: GetAppLanguageResponse) {
        viewModel.languageState.value = AppLanguageState(selectedLanguage = languageResponse.languages.firstOrNull { it.isSelected }, languages = languageResponse.languages)
    }
}
