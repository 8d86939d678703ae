/*
 * Handles a tap on the grid's camera tile. It reads the picker view model through the adapter's
 * mediaState and works out how many more images may be picked. It then either launches
 * CameraActivity with those limits and the video duration extras, or requests camera permission
 * when the preview is not attached. Nothing happens while mediaState or the view model's host is
 * null.
 */
package media;

import android.content.Intent;
import android.view.View;

import com.zomato.android.zmediakit.photos.photos.view.CameraActivity;
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity;

import communicator.CommunicatorHolder;

import java.util.AbstractMap;

import app.mediapicker2.MediaPickerViewModel;
import app.mediapicker2.MediaSelectionAdapter;
import app.media4.CameraManager;

import app.permission.PermissionRequests;

import app.chat.model5.MediaSource2;

public final class MediaPickerClickListener implements View.OnClickListener {
    public final MediaGridAdapter adapter;

    public MediaPickerClickListener(MediaGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        MediaSelectionAdapter mediaSelectionAdapter = this.adapter.mediaState;
        if (mediaSelectionAdapter != null) {
            MediaPickerViewModel viewModel = mediaSelectionAdapter.viewModel;
            int maxImages = viewModel.maxSelectLimit;
            if (viewModel.host != null) {
                MediaSource2 serializable = (MediaSource2) viewModel.arguments.getSerializable("source");
                // A missing source argument counts as PHOTO_UPLOAD.
                if (serializable == null) {
                    serializable = MediaSource2.PHOTO_UPLOAD;
                }
                // Editing the profile picture allows only a single image
                int limit;
                if (serializable == MediaSource2.EDIT_PROFILE) {
                    limit = 1;
                } else {
                    AbstractMap selected = viewModel.mediaManager.getSelectedItems();
                    // Otherwise the limit is what remains. With maxSelectLimit 10 and 3 items
                    // selected, the limit is 7, and a null selection map counts as none selected.
                    limit = maxImages - (selected != null ? selected.size() : 0);
                }
                // For EDIT_PROFILE the overall maximum sent to the camera is also forced to 1, not
                // only the remaining limit.
                if (serializable == MediaSource2.EDIT_PROFILE) {
                    maxImages = 1;
                }
                SelectMediaActivity selectMediaActivity = viewModel.host.activity;
                // The preview camera is released and its flag cleared before CameraActivity
                // starts. Later taps then take the permission branch until the flag is set again.
                if (selectMediaActivity.cameraPreviewAttached) {
                    selectMediaActivity.cameraPreviewAttached = false;
                    CameraManager cameraManager = selectMediaActivity.cameraPreviewController;
                    if (cameraManager != null) {
                        cameraManager.release();
                    }
                    Intent intent = new Intent(selectMediaActivity, CameraActivity.class);
                    intent.putExtra("limit", limit);
                    intent.putExtra("max_number_images", maxImages);
                    intent.putExtra("media_type", selectMediaActivity.getIntent().getStringExtra("media_type"));
                    // Recording limits fall back in two steps: max_recording_seconds, then
                    // max_video_seconds_allowed, then 30. The minimum falls back the same way,
                    // ending at 1.
                    int maxVideoSeconds = selectMediaActivity.getIntent().getIntExtra("max_video_seconds_allowed", 30);
                    int minVideoSeconds = selectMediaActivity.getIntent().getIntExtra("min_video_seconds_allowed", 1);
                    intent.putExtra("max_recording_seconds", selectMediaActivity.getIntent().getIntExtra("max_recording_seconds", maxVideoSeconds));
                    intent.putExtra("min_recording_seconds", selectMediaActivity.getIntent().getIntExtra("min_recording_seconds", minVideoSeconds));
                    // The result comes back to SelectMediaActivity under request code 1.
                    selectMediaActivity.startActivityForResult(intent, 1);
                } else {
                    // The getClass call only dereferences the communicator, so a null communicator
                    // throws here before the permission request.
                    CommunicatorHolder.getCommunicator().getClass();
                    PermissionRequests.requestCamera(selectMediaActivity);
                }
            }
        }
    }
}
