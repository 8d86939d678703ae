package app.media4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.lifecycle.Observer;
import app.permission.PermissionState;

import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity;

public final class SelectMediaPermissionObserver implements Observer {

    @NonNull
    public final SelectMediaActivity activity;

    public SelectMediaPermissionObserver(@NonNull SelectMediaActivity activity) {
        this.activity = activity;
    }

    /**
     * Anything but DENIED, null included, shows tagLayout and hides filterIcon; DENIED swaps them.
     */
    @Override
    public final void onChanged(@Nullable Object obj) {
        PermissionState permissionState = (PermissionState) obj;
        SelectMediaActivity selectMediaActivity = this.activity;
        boolean z = false;
        boolean z2 = permissionState != PermissionState.DENIED;
        selectMediaActivity.binding.recyclerView.setVisibility(z2 ? 0 : 8);
        selectMediaActivity.binding.noContentView.setVisibility(z2 ? 8 : 0);
        View closeIconView = selectMediaActivity.binding.partialAccessLayout;
        // The partial-access row is shown only for PARTIAL, independently of the toggle above.
        if (permissionState == PermissionState.PARTIAL) {
            z = true;
        }
        closeIconView.setVisibility(z ? 0 : 8);
    }
}
