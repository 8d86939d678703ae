/*
 * Runnable whose behavior depends on its index. Any non-zero index reposts a copy of itself with
 * index 0 after 200 ms, and that index-0 copy then examines the event on the later tick.
 */
package app.payment;

import android.os.Handler;

import com.elsator.android.views.payments.PaymentActivityV3;
import events2.Event;

public final class DelayedNotificationRunnable implements Runnable {
    public final int index;
    public final Event notification;
    public final PaymentActivityV3 activity;

    public DelayedNotificationRunnable(Event event, PaymentActivityV3 paymentActivityV3, int i) {
        this.index = i;
        this.notification = event;
        this.activity = paymentActivityV3;
    }

    @Override
    public final void run() {
        int i = this.index;
        PaymentActivityV3 paymentActivityV3 = this.activity;
        Event event = this.notification;
        switch (i) {
            case 0:
                // Only a SILENT_NOTIFICATION event with at least one item reaches the activity,
                // while an empty item array or any other type ends without touching it.
                switch (event.getType()) {
                    case SILENT_NOTIFICATION:
                        if (event.getItems().length == 0) {
                            break;
                        }
                        paymentActivityV3.getClass();
                        break;
                    default:
                        break;
                }
                return;
            default:
                // The no-argument Handler binds to the calling thread's Looper, so this branch
                // must run on a thread that has one.
                new Handler().postDelayed(new DelayedNotificationRunnable(event, paymentActivityV3, 0), 200L);
                return;
        }
    }
}
