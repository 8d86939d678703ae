/*
 * Listens to text changes in a card number field and clears its error state on each change. Once
 * the field holds more than six characters, it shows a card-network icon at the field's right
 * edge. The network comes from the activity's razorpay object, and the drawables are loaded from
 * the application context in PaymentPayloads.
 */
package app.payment

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.elsator.android.R
import com.elsator.android.views.payments.PaymentActivityV3
import com.elsator.android.views.widgets.UIComponentCardInputField
import analytics4.PaymentPayloads

class CardIconUpdater(
    val cardInput: UIComponentCardInputField,
    val activity: PaymentActivityV3,
) : UIComponentCardInputField.TextChangeListener {

    override fun onTextChanged(s: CharSequence?, start: Int, lengthAfter: Int) {
        val text = cardInput.getText()
        var requiredIcon: Drawable? = null

        // Empty or null text removes any icon.
        if (text == null || text!!.length == 0) {
            cardInput.setRightIcon(null)
        } else if (cardInput.getText()!!.length > 6) {

            // A null razorpay object or a null network gives an empty string, which falls through
            // to the default card icon.
            val network = activity.razorpay?.getCardNetwork(cardInput.getText()) ?: ""
            val context = PaymentPayloads.application

            // Any name other than the four listed, such as an empty string, maps to
            // ic_default_card.
            requiredIcon = when(network){
                "rupay" -> ContextCompat.getDrawable(context , R.drawable.ic_rupay)
                "visa" -> ContextCompat.getDrawable(context, R.drawable.ic_visa)
                "mastercard" -> ContextCompat.getDrawable(context, R.drawable.ic_mstcard)
                "amex" -> ContextCompat.getDrawable(context, R.drawable.ic_amx)
                else -> ContextCompat.getDrawable(context , R.drawable.ic_default_card)
            }
            cardInput.setRightIcon(requiredIcon)

        }else{
            // One to six characters means the network is not looked up yet, so no icon is shown.
            cardInput.setRightIcon(null)
        }
        cardInput.clearErrorState()
    }
}
