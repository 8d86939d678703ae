/*
 * Handles the permission dialog buttons on the share-location screen by closing the activity.
 */
package app.chat.ui2;

import com.zomato.chatsdk.activities.ChatSdkShareLocationActivity;

import app.chatsdk.permissions.PermissionUtils;

public final class ShareLocationListener implements PermissionUtils.DialogInteraction {
    public final ChatSdkShareLocationActivity activity;

    public ShareLocationListener(final ChatSdkShareLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrimaryClick(boolean isDenied) {
        // The primary button closes the screen only when the permission is denied; otherwise
        // nothing happens here.
        if (isDenied) {
            activity.finish();
        }
    }

    @Override
    public final void onSecondaryClick() {
        activity.finish();
    }

}
