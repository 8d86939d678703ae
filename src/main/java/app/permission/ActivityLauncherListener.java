/*
 * Dialog button handler. The positive button closes the dialog and passes the request's permission
 * array to an activity-result launcher, which asks for those permissions. The negative button only
 * closes the dialog, so no permission request is made.
 */
package app.permission;

import androidx.activity.result.ActivityResultLauncher;

import app.dialog.CustomAlertDialog;

public final class ActivityLauncherListener implements CustomAlertDialog.DialogActionListener {
    public final ActivityResultLauncher launcher;
    public final PermissionRequest2 request;

    public ActivityLauncherListener(ActivityResultLauncher launcher, PermissionRequest2 request) {
        this.launcher = launcher;
        this.request = request;
    }

    @Override
    public final void onPositiveClick(CustomAlertDialog customAlertDialog) {
        customAlertDialog.dismiss();
        this.launcher.launch(this.request.permissions);
    }

    @Override
    public final void onNegativeClick(CustomAlertDialog customAlertDialog) {
        customAlertDialog.dismiss();
    }
}
