/*
 * Shows or hides parts of the media selection screen as the permission state changes. It toggles
 * between the media list and the no-content view, and shows the partial-access row for PARTIAL
 * only.
 */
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
     * Anything but DENIED, null included, shows recyclerView and hides noContentView; DENIED swaps them.
     */
    @Override
    public final void onChanged(@Nullable Object value) {
        PermissionState permissionState = (PermissionState) value;
        SelectMediaActivity selectMediaActivity = this.activity;
        boolean isPartial = false;
        boolean isNotDenied = permissionState != PermissionState.DENIED;
        // 0 is View.VISIBLE and 8 is View.GONE, so the list and the no-content view are always set
        // to opposite states.
        selectMediaActivity.binding.recyclerView.setVisibility(isNotDenied ? 0 : 8);
        selectMediaActivity.binding.noContentView.setVisibility(isNotDenied ? 8 : 0);
        View partialAccessLayout = selectMediaActivity.binding.partialAccessLayout;
        // The partial-access row is shown only for PARTIAL, independently of the toggle above.
        if (permissionState == PermissionState.PARTIAL) {
            isPartial = true;
        }
        // For PARTIAL, both the list and the partial-access row end up visible while noContentView
        // is gone.
        partialAccessLayout.setVisibility(isPartial ? 0 : 8);
    }
}
