/*
 * Holds a SelectAlbumActivity in one final field annotated non-null, with no behaviour of its own.
 */
package app.media4;

import androidx.annotation.NonNull;

import com.zomato.android.zmediakit.photos.photos.view.SelectAlbumActivity;

public final class AlbumActivityHolder {

    @NonNull
    public final SelectAlbumActivity activity;

    public AlbumActivityHolder(@NonNull SelectAlbumActivity activity) {
        this.activity = activity;
    }
}
