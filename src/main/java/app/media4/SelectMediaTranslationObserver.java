package app.media4;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.lifecycle.Observer;

import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity;

public final class SelectMediaTranslationObserver implements Observer {

    @NonNull
    public final SelectMediaActivity activity;

    public SelectMediaTranslationObserver(@NonNull SelectMediaActivity activity) {
        this.activity = activity;
    }

    /**
     * Moves the camera preview row up by the emitted grid scroll offset: 24 gives a translationY of -24.
     */
    @Override
    public final void onChanged(@Nullable Object obj) {
        // obj must be a non-null Integer; unboxing null throws NullPointerException.
        Integer num = (Integer) obj;
        int intValue = num.intValue();
        this.activity.binding.cameraPreviewContainer.setTranslationY(-intValue);
    }
}
