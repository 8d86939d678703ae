package app.language.sheet

import android.view.View

/**
 * The language sheet's two buttons: kind 0 (cancel) closes the sheet; kind 1 (done) saves the
 * language marked selected in the sheet's list, if any, and closes it.
 */
class LanguageSheetClickListener(private val fragment: LanguageSheetFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 1) {
            fragment.languages.firstOrNull { it.isSelected }?.let { fragment.viewModel.saveLanguage(it) }
        }
        fragment.dismiss()
    }
}
