/*
 * Asks for the record-audio permission from an audio bottom sheet when the primary button of a
 * permission dialog is pressed. The request is made only while the fragment is attached and its
 * activity is neither finishing nor destroyed. The secondary button does nothing.
 */
package app.chat.ui2;

import androidx.fragment.app.FragmentActivity;

import com.zomato.chatsdk.activities.AudioBottomSheetFragment;

import app.chatsdk.permissions.PermissionUtils.DialogInteraction;

public final class AudioPermissionRequester implements DialogInteraction {
    public final AudioBottomSheetFragment fragment;

    public AudioPermissionRequester(AudioBottomSheetFragment audioBottomSheetFragment) {
        this.fragment = audioBottomSheetFragment;
    }

    @Override
    public final void onPrimaryClick(boolean z) {
        AudioBottomSheetFragment fragment = this.fragment;
        if (fragment != null && fragment.isAdded()) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                fragment.requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, 1);
            }
        }
    }

    @Override
    public final void onSecondaryClick() {
    }
}
