package app.chatsdk.permissions;

import com.zomato.chatsdk.activities.AudioBottomSheetFragment;

import app.chat.ui2.AudioPermissionRequester;

/**
 * Wraps the audio permission requester and opens app settings first when asked.
 */
public final class PermissionDialogCallback implements PermissionUtils.DialogInteraction {
    public final AudioBottomSheetFragment activity;
    public final AudioPermissionRequester permissionCallback;

    @Override
    public final void onSecondaryClick() {
    }

    @Override
    public final void onPrimaryClick(boolean z) {
        if (z) {
            PermissionUtils.openAppSettings(this.activity.getActivity());
            return;
        }
        // Runs only when settings are not opened; the requester ignores the flag, so an attached
        // fragment issues the permission request.
        this.permissionCallback.onPrimaryClick(z);
    }

    public PermissionDialogCallback(AudioBottomSheetFragment audioBottomSheetFragment, AudioPermissionRequester audioPermissionRequester) {
        this.activity = audioBottomSheetFragment;
        this.permissionCallback = audioPermissionRequester;
    }
}
