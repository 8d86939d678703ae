/*
 * Pairs the list of available languages with the currently selected one, which may be null.
 */
package app.home.listeners

import com.elsator.android.data.model.LanguageNew

data class AppLanguageState(
	val languages: List<LanguageNew>,
	val selectedLanguage: LanguageNew?
)
