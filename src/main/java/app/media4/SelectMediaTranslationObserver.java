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
     * Moves moreIcon up by the emitted value: 24 gives a translationY of -24.
     */
    @Override
    public final void onChanged(@Nullable Object obj) {
        // obj must be a non-null Integer; unboxing null throws NullPointerException.
        Integer num = (Integer) obj;
        int intValue = num.intValue();
        this.activity.binding.moreIcon.setTranslationY(-intValue);
    }
}
