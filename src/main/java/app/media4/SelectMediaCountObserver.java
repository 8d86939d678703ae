/*
 * Reacts to changes in the selected-item count on the media selection screen. It enables the
 * preview button for any non-zero count and sets the selection label to a string picked by count
 * and media type. The media type is looked up again on every change from the view model's
 * media_type argument through MediaUtils.getMediaType.
 */
package app.media4;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.media.MediaUtils;
import app.media3.MediaType;
import app.mediapicker2.MediaPickerViewModel;
import androidx.lifecycle.Observer;
import app.resources.AppGlobals;

import com.elsator.android.R;
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity;

public final class SelectMediaCountObserver implements Observer {

    @NonNull
    public final SelectMediaActivity activity;

    public SelectMediaCountObserver(@NonNull SelectMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(@Nullable Object obj) {
        // The emitted value is cast to Integer, so the observed data must carry counts.
        Integer num = (Integer) obj;
        SelectMediaActivity selectMediaActivity = this.activity;
        int intValue = num.intValue();
        // The preview button is enabled for any count except zero.
        selectMediaActivity.binding.buttonPreview.setEnabled(intValue != 0);
        TextView selectionView = selectMediaActivity.binding.selectionText;
        MediaPickerViewModel mediaPickerViewModel = selectMediaActivity.viewModel;
        MediaType mediaType = MediaUtils.getMediaType(mediaPickerViewModel.arguments.getString("media_type"));
        String selectionText;
        if (intValue == 0) {
            // A null text clears the label, so nothing shows when the selection is empty.
            selectionText = null;
        } else if (intValue == 1) {
            // VIDEOS and IMAGES_AND_VIDEOS get their own wording; every other media type falls to
            // the photo string.
            switch (mediaType) {
                case VIDEOS:
                    selectionText = AppGlobals.getStringRes(R.string.one_video_selected);
                    break;
                case IMAGES_AND_VIDEOS:
                    selectionText = AppGlobals.getStringRes(R.string.one_media_selected);
                    break;
                default:
                    selectionText = AppGlobals.getStringRes(R.string.one_photo_selected);
                    break;
            }
        } else {
            // Counts above one, and any negative count, land here; for 5 with VIDEOS the label is
            // multiple_videos_selected formatted with 5.
            switch (mediaType) {
                case VIDEOS:
                    selectionText = AppGlobals.getStringWithArg(R.string.multiple_videos_selected, intValue);
                    break;
                case IMAGES_AND_VIDEOS:
                    selectionText = AppGlobals.getStringWithArg(R.string.multiple_media_selected, intValue);
                    break;
                default:
                    selectionText = AppGlobals.getStringWithArg(R.string.multiple_photos_selected, intValue);
                    break;
            }
        }
        selectionView.setText(selectionText);
    }
}
