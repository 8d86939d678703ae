/*
 * Keeps an expiry field in MM/ form as the user types, and always clears the error state
 * afterwards.
 */
package app.payment

import com.elsator.android.views.widgets.UIComponentCardInputField

class ExpiryDateFormatter(val cardInput: UIComponentCardInputField) : UIComponentCardInputField.TextChangeListener {
    override fun onTextChanged(s: CharSequence?, start: Int, lengthAfter: Int) {
        if (s != null) {
            if (s!!.length == 2) {
                // For example, text "12" with start 2, lengthAfter 1 and no slash keeps only the
                // first character: "1", with the cursor at 1. Any other two-character text becomes
                // "12/", with the cursor at 3.
                if (start == 2 && lengthAfter == 1 && !s.toString().contains("/")) {
                    cardInput.setText("" + s.toString().toCharArray().get(0))
                    cardInput.setSelection(1)
                } else {
                    cardInput.setText(s.toString() + "/")
                    cardInput.setSelection(3)
                }
            }
        }
        cardInput.clearErrorState()
    }
}
