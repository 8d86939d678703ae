/*
 * Cancel listener whose action depends on the index it was built with, so one class serves several
 * dialogs. Indexes 0 and 1 treat the target as a PaymentActivityV3 and hide its keyboard. Any
 * other index treats the target as a HomeInnerTabFragment, logs the cancel and turns playback back
 * on.
 */
package app.payment;

import android.content.DialogInterface;
import android.util.Log;

import app.analytics2.AppUtils2;
import com.elsator.android.views.homeFragment.HomeInnerTabFragment;
import com.elsator.android.views.payments.PaymentActivityV3;

public final class ActivityCancelListener implements DialogInterface.OnCancelListener {
    public final int index;
    public final Object target;

    public ActivityCancelListener(Object obj, int i) {
        this.index = i;
        this.target = obj;
    }



    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        int i = this.index;
        Object obj = this.target;
        // The target's type must match the index, because a mismatched pair throws
        // ClassCastException here when the dialog is cancelled.
        switch (i) {
            case 0:
                PaymentActivityV3 paymentActivityV3 = (PaymentActivityV3) obj;
                AppUtils2.hideKeyboard(paymentActivityV3);
                return;
            case 1:
                PaymentActivityV3 paymentActivityV32 = (PaymentActivityV3) obj;
                AppUtils2.hideKeyboard(paymentActivityV32);
                return;
            default:
                HomeInnerTabFragment homeInnerTabFragment = (HomeInnerTabFragment) obj;
                Log.d("HomeFeedVideos", "HomeInnerTabFragment: SeriesIntroDialogFragment cancelled");
                homeInnerTabFragment.enablePlayback();
                return;
        }
    }
}
