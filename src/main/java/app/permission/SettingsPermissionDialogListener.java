/*
 * Button handler for the go-to-settings dialog. The positive button opens this app's system
 * details screen, where a permanently denied permission can be granted by hand, and then ends the
 * media picker. The negative button does nothing.
 */
package app.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.dialog.CustomAlertDialog;

import com.zomato.android.zmediakit.mediapicker.view.V2SelectMediaActivity;

public final class SettingsPermissionDialogListener implements CustomAlertDialog.DialogActionListener {
    public final Activity activity;
    public final MediaPickerCallbacks mediaActivity;

    public SettingsPermissionDialogListener(Activity activity, MediaPickerCallbacks hostActivity) {
        this.activity = activity;
        this.mediaActivity = hostActivity;
    }

    @Override
    public final void onPositiveClick(CustomAlertDialog customAlertDialog) {
        customAlertDialog.dismiss();
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package URI built from the activity's own package name points the settings screen at
        // this app's details page.
        intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
        this.activity.startActivity(intent);
        // The picker is ended after the settings screen is launched, and only when its view model
        // is ready. A null host leaves it open.
        MediaPickerCallbacks mediaPickerCallbacks = this.mediaActivity;
        if (mediaPickerCallbacks != null) {
            V2SelectMediaActivity v2SelectMediaActivity = (V2SelectMediaActivity) mediaPickerCallbacks;
            if (v2SelectMediaActivity.isViewModelReady()) {
                v2SelectMediaActivity.cancelAndFinish();
            }
        }
    }

    @Override
    public final void onNegativeClick(CustomAlertDialog customAlertDialog) {
    }
}
