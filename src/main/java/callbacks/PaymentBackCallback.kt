package callbacks

import androidx.activity.OnBackPressedCallback
import com.elsator.android.views.commitment.CommitmentPaymentSuccessActivity

/** Back on the commitment payment-success screen closes it. */
class PaymentBackCallback(private val activity: CommitmentPaymentSuccessActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.finish()
    }
}
