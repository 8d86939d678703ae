/*
 * Copies each emitted string onto the preview button's label on the media selection screen.
 */
package app.media4;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.lifecycle.Observer;

import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity;

public final class SelectMediaSubtitleObserver implements Observer {

    @NonNull
    public final SelectMediaActivity activity;

    public SelectMediaSubtitleObserver(@NonNull SelectMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(@Nullable Object obj) {
        String str = (String) obj;
        // A null string leaves the button text empty, since TextView shows null text as empty.
        this.activity.binding.buttonPreview.setText(str);
    }
}
