/*
 * Cancel handler for a dialog: when the dialog is cancelled rather than answered by a button, it
 * ends the media picker through cancelAndFinish.
 */
package app.permission;

import android.content.DialogInterface;

import com.zomato.android.zmediakit.mediapicker.view.V2SelectMediaActivity;

public final class MediaPickerCancelListener implements DialogInterface.OnCancelListener {
    public final MediaPickerCallbacks mediaActivity;

    public MediaPickerCancelListener(MediaPickerCallbacks mediaActivity) {
        this.mediaActivity = mediaActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        MediaPickerCallbacks mediaPickerCallbacks = this.mediaActivity;
        if (mediaPickerCallbacks != null) {
            // The callbacks object is cast to V2SelectMediaActivity, so it must be that activity
            // or a subclass. The view-model check keeps cancelAndFinish from running before the
            // picker is ready. A null host skips the shutdown.
            V2SelectMediaActivity v2SelectMediaActivity = (V2SelectMediaActivity) mediaPickerCallbacks;
            if (v2SelectMediaActivity.isViewModelReady()) {
                v2SelectMediaActivity.cancelAndFinish();
            }
        }
    }
}
