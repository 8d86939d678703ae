/*
 * A card number listener that only clears the field's error state each time the text changes.
 */
package app.payment

import com.elsator.android.views.widgets.UIComponentCardInputField

class CardNumberRefresher(val cardInput: UIComponentCardInputField) : UIComponentCardInputField.TextChangeListener {

    override fun onTextChanged(s: CharSequence?, start: Int, lengthAfter: Int) {
        cardInput.clearErrorState()
    }
}
