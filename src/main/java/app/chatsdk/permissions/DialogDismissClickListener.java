/*
 * Click handler for a permission dialog button that first closes the dialog, then reports the
 * primary click to the dialog interaction, passing whether this button opens the app settings.
 */
package app.chatsdk.permissions;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final PermissionUtils.DialogInteraction listener;
    public final boolean isOpenSettings;

    public DialogDismissClickListener(Dialog dialog, PermissionUtils.DialogInteraction dialogInteraction, boolean z) {
        this.dialog = dialog;
        this.listener = dialogInteraction;
        this.isOpenSettings = z;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        this.listener.onPrimaryClick(this.isOpenSettings);
    }
}
