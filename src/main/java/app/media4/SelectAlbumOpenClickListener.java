/*
 * Opens SelectAlbumActivity when clicked and passes on the media_type argument the media picker
 * view model holds, so both screens get the same media_type extra.
 */
package app.media4;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import app.mediapicker2.MediaPickerViewModel;

import com.zomato.android.zmediakit.photos.photos.view.SelectAlbumActivity;
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity;

public final class SelectAlbumOpenClickListener implements View.OnClickListener {

    @NonNull
    public final SelectMediaActivity activity;

    public SelectAlbumOpenClickListener(@NonNull SelectMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MediaPickerViewModel mediaPickerViewModel = this.activity.viewModel;
        Context context = view.getContext();
        Intent intent = new Intent(context, SelectAlbumActivity.class);
        // The media_type value is read from the view model at click time rather than cached, so it
        // reflects the arguments current at that click.
        intent.putExtra("media_type", mediaPickerViewModel.arguments.getString("media_type"));
        context.startActivity(intent);
    }
}
