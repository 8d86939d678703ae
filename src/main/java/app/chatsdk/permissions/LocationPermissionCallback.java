/*
 * Handles the two buttons of the location permission dialog for a chat activity. The primary
 * button either opens the app settings or requests fine location, then notifies the share-location
 * listener and logs which path was taken. The secondary button logs its click and finishes the
 * listener's activity.
 */
package app.chatsdk.permissions;

import androidx.core.app.ActivityCompat;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import app.analytics3.Analytics;
import app.chat.ui2.ChatBaseActivity;
import app.chat.ui2.ShareLocationListener;

public final class LocationPermissionCallback implements PermissionUtils.DialogInteraction {
    public final ChatBaseActivity activity;
    public final ShareLocationListener listener;

    @Override
    public final void onPrimaryClick(boolean z) {
        // True sends the user to the app settings page; false shows the system permission prompt
        // with request code 1.
        if (z) {
            PermissionUtils.openAppSettings(this.activity);
        } else {
            ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1);
        }
        ShareLocationListener shareLocationListener = this.listener;
        if (shareLocationListener != null) {
            shareLocationListener.onPrimaryClick(z);
        }
        HashMap map = MapsKt.hashMapOf(new Pair<>("VAR_IS_SETTINGS_BUTTON", String.valueOf(z)));
        Analytics.INSTANCE.logEvent("LOCATION_PERMISSION_DIALOG_PRIMARY_BUTTON_CLICKED", map);
    }

    @Override
    public final void onSecondaryClick() {
        Analytics.INSTANCE.logEventWithParams("LOCATION_PERMISSION_DIALOG_SECONDARY_BUTTON_CLICKED", null, null, null, null);
        // With no listener, declining only logs the event and the activity stays open.
        ShareLocationListener shareLocationListener = this.listener;
        if (shareLocationListener != null) {
            shareLocationListener.activity.finish();
        }
    }

    public LocationPermissionCallback(ChatBaseActivity chatBaseActivity, ShareLocationListener shareLocationListener) {
        this.activity = chatBaseActivity;
        this.listener = shareLocationListener;
    }
}
