/*
 * Click listener for an app-update dialog's two buttons, where index 0 is install and every other
 * index is later. Each button logs an app-update analytics event whose status names that button,
 * dismisses the dialog, and then calls the matching method on the dialog's listener.
 */
package ui;

import android.view.View;

import analytics4.AnalyticsLogger;
import analytics4.AnalyticsLogger.EventBundle;

public final class AppUpdateClickListener implements View.OnClickListener {
    public final int index;
    public final AppUpdateDialog host;

    public AppUpdateClickListener(AppUpdateDialog appUpdateDialog, int index) {
        this.index = index;
        this.host = appUpdateDialog;
    }


    @Override
    public final void onClick(View view) {
        int index = this.index;
        AppUpdateDialog appUpdateDialog = this.host;
        switch (index) {
            case 0:
                AnalyticsLogger analyticsLogger = AnalyticsLogger.INSTANCE;
                // The event is sent before dismiss, and the listener is called last, after the
                // dialog has already closed.
                EventBundle createEvent = AnalyticsLogger.createEvent("elsator_app_update");
                createEvent.putParam("status", "app_update_install_clicked");
                createEvent.send();
                appUpdateDialog.dismiss();
                appUpdateDialog.listener.onConfirm();
                return;
            default:
                AnalyticsLogger analyticsLogger2 = AnalyticsLogger.INSTANCE;
                EventBundle createEvent2 = AnalyticsLogger.createEvent("elsator_app_update");
                createEvent2.putParam("status", "app_update_later_clicked");
                createEvent2.send();
                appUpdateDialog.dismiss();
                // Any non-zero index lands here, so it behaves as the later button.
                appUpdateDialog.listener.onCancel();
                return;
        }
    }
}
