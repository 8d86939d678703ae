/*
 * Routes every click on the view it is set on to SelectMediaActivity's back handling.
 */
package app.media4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity;

public final class SelectMediaBackClickListener implements View.OnClickListener {

    @NonNull
    public final SelectMediaActivity activity;

    public SelectMediaBackClickListener(@NonNull SelectMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(@Nullable View view) {
        // The clicked view may be null and is not read, so the same listener works for any view.
        this.activity.onBackPressed();
    }
}
