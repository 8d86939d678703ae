/*
 * Holds a SelectMediaActivity in one final field annotated non-null, with no behaviour of its own.
 */
package app.media4;

import androidx.annotation.NonNull;

import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity;

public final class MediaActivityHolder {

    @NonNull
    public final SelectMediaActivity activity;

    public MediaActivityHolder(@NonNull SelectMediaActivity activity) {
        this.activity = activity;
    }
}
