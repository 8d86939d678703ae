/*
 * Button handler for the permission rationale dialog. The positive button closes the dialog and
 * asks the system for the request's permissions under the stored request code. The negative button
 * closes the dialog and ends the media picker when its view model is ready.
 */
package app.permission;

import androidx.core.app.ActivityCompat;

import app.base.ThemedActivity;
import app.dialog.CustomAlertDialog;

import com.zomato.android.zmediakit.mediapicker.view.V2SelectMediaActivity;

public final class PermissionRequestListener implements CustomAlertDialog.DialogActionListener {
    public final ThemedActivity activity;
    public final PermissionRequest2 request;
    public final int requestCode;
    public final MediaPickerCallbacks mediaActivity;

    public PermissionRequestListener(ThemedActivity activity, PermissionRequest2 request, int requestCode, MediaPickerCallbacks hostActivity) {
        this.activity = activity;
        this.request = request;
        this.requestCode = requestCode;
        this.mediaActivity = hostActivity;
    }

    @Override
    public final void onPositiveClick(CustomAlertDialog customAlertDialog) {
        customAlertDialog.dismiss();
        // The outcome arrives in the activity's permission-result callback tagged with
        // requestCode, so that callback must recognise the same code.
        ActivityCompat.requestPermissions(this.activity, this.request.permissions, this.requestCode);
    }

    @Override
    public final void onNegativeClick(CustomAlertDialog customAlertDialog) {
        customAlertDialog.dismiss();
        MediaPickerCallbacks mediaPickerCallbacks = this.mediaActivity;
        if (mediaPickerCallbacks != null) {
            // The host must be a V2SelectMediaActivity for this cast. A null host means declining
            // only closes the dialog.
            V2SelectMediaActivity v2SelectMediaActivity = (V2SelectMediaActivity) mediaPickerCallbacks;
            if (v2SelectMediaActivity.isViewModelReady()) {
                v2SelectMediaActivity.cancelAndFinish();
            }
        }
    }
}
