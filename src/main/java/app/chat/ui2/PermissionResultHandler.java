/*
 * Reacts to the two buttons of a permission dialog for the media picker. Depending on its flag,
 * the primary button either sends the user to this app's system settings page or asks for the
 * permissions again. The secondary button reports denial.
 */
package app.chat.ui2;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import app.chatsdk.permissions.PermissionUtils;

public final class PermissionResultHandler implements PermissionUtils.DialogInteraction {
    public final FragmentActivity activity;
    public final MediaPicker mediaPicker;
    public final FragmentActivity requestingActivity;
    public final String[] permissions;
    public final int requestCode;

    public PermissionResultHandler(FragmentActivity fragmentActivity, MediaPicker mediaPicker, FragmentActivity fragmentActivity2, String[] strArr, int requestCode) {
        this.activity = fragmentActivity;
        this.mediaPicker = mediaPicker;
        this.requestingActivity = fragmentActivity2;
        this.permissions = strArr;
        this.requestCode = requestCode;
    }

    @Override // app.chatsdk.permissions.PermissionUtils.DialogInteraction
    public final void onPrimaryClick(boolean z) {
        // With z true the settings page opens only if activity is alive. Denial is reported either
        // way, because no permission has been granted at this point.
        if (z) {
            FragmentActivity fragmentActivity2 = this.activity;
            boolean isFinishing = fragmentActivity2.isFinishing();
            FragmentActivity fragmentActivity3 = fragmentActivity2;
            if (!(!isFinishing & !fragmentActivity2.isDestroyed())) {
                fragmentActivity3 = null;
            }
            if (fragmentActivity3 != null) {
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", fragmentActivity3.getPackageName(), null));
                fragmentActivity3.startActivity(intent);
            }
            this.mediaPicker.interaction.onPermissionsDenied();
            return;
        }
        // With z false the stored permissions are requested again on requestingActivity with the
        // stored request code, and nothing happens if that activity is finishing or destroyed. The
        // result then arrives through that activity's permission callback.
        FragmentActivity fragmentActivity4 = this.requestingActivity;
        boolean isFinishing2 = fragmentActivity4.isFinishing();
        FragmentActivity fragmentActivity5 = fragmentActivity4;
        if (!(!isFinishing2 & !fragmentActivity4.isDestroyed())) {
            fragmentActivity5 = null;
        }
        if (fragmentActivity5 != null) {
            fragmentActivity5.requestPermissions(this.permissions, this.requestCode);
        }
    }

    @Override // app.chatsdk.permissions.PermissionUtils.DialogInteraction
    public final void onSecondaryClick() {
        this.mediaPicker.interaction.onPermissionsDenied();
    }
}
