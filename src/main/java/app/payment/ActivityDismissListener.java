/*
 * Dismiss listener bound to a PaymentActivityV3 that hides the activity's keyboard whenever the
 * dialog is dismissed.
 */
package app.payment;

import android.content.DialogInterface;

import app.analytics2.AppUtils2;
import com.elsator.android.views.payments.PaymentActivityV3;

public final class ActivityDismissListener implements DialogInterface.OnDismissListener {
    public final int index;
    public final PaymentActivityV3 activity;

    public ActivityDismissListener(PaymentActivityV3 paymentActivityV3, int i) {
        this.index = i;
        this.activity = paymentActivityV3;
    }



    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        int i = this.index;
        PaymentActivityV3 paymentActivityV3 = this.activity;
        // Both branches do the same thing, so every index value, including ones other than 0, ends
        // in hiding the keyboard.
        switch (i) {
            case 0:
                AppUtils2.hideKeyboard(paymentActivityV3);
                return;
            default:
                AppUtils2.hideKeyboard(paymentActivityV3);
                return;
        }
    }
}
