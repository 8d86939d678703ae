/*
 * Click handler that asks the system for the CAMERA permission from the given activity with
 * request code 4, which comes back in that activity's permission-result callback.
 */
package app.permission;

import android.app.Activity;
import android.view.View;

import androidx.core.app.ActivityCompat;

public final class CameraPermissionClickListener implements View.OnClickListener {
    public final Activity activity;

    public CameraPermissionClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.CAMERA"}, 4);
    }
}
