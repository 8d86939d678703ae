/*
 * Shared, stateless dismiss listener whose callback does nothing; the app-update sheet attaches
 * it, so closing that sheet adds no action.
 */
package com.elsator.android.views.workshop;

import android.content.DialogInterface;

public final class AppUpdateDismissListener implements DialogInterface.OnDismissListener {
    public static final AppUpdateDismissListener INSTANCE = new AppUpdateDismissListener();

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
    }
}
