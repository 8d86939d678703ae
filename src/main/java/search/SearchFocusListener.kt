/*
 * Hides the keyboard for the view whenever its focus changes, whether gained or lost, but only
 * when built with type 0; other types do nothing.
 */
package search

import android.view.View
import app.analytics2.AppUtils2

class SearchFocusListener(val type: Int) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (type) {
            0 -> {
                AppUtils2.hideKeyboardForView(view)
            }
            else -> {}
        }
    }
}
