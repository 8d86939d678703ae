/*
 * Holds the single LanguageNew that a language row shows, and equality follows that value.
 */
package app.phoneauth

import com.elsator.android.data.model.LanguageNew

data class LanguageRowUiState(
    val language: LanguageNew
)
