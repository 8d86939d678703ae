/*
 * Routes every click on the view it is set on to SelectAlbumActivity's back handling.
 */
package app.media4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zomato.android.zmediakit.photos.photos.view.SelectAlbumActivity;

public final class SelectAlbumBackClickListener implements View.OnClickListener {

    @NonNull
    public final SelectAlbumActivity activity;

    public SelectAlbumBackClickListener(@NonNull SelectAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(@Nullable View view) {
        // The clicked view may be null and is not read, so the same listener works for any view.
        this.activity.onBackPressed();
    }
}
