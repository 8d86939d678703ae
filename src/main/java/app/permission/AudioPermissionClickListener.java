/*
 * Click handler that asks the system for the RECORD_AUDIO permission from the given activity with
 * request code 8, which comes back in that activity's permission-result callback.
 */
package app.permission;

import android.app.Activity;
import android.view.View;

import androidx.core.app.ActivityCompat;

public final class AudioPermissionClickListener implements View.OnClickListener {
    public final Activity activity;

    public AudioPermissionClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.RECORD_AUDIO"}, 8);
    }
}
