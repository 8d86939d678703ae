/*
 * Shows the selected language's name in the language label; a null state or selection leaves it
 * null.
 */
package com.elsator.android.views.homeFragment

import app.home.listeners.AppLanguageState

class BindSelectedLanguage(private val fragment: HomeFragment2) {
    suspend operator fun invoke(languageState: AppLanguageState?) {
        fragment.binding.languageTxt.text = languageState?.selectedLanguage?.name
    }
}
