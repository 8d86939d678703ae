/*
 * Click listener that forwards the click to the ExpandedImageActivity's onBackPressed.
 */
package ui;

import android.view.View;

import com.elsator.android.views.ExpandedImageActivity;

public final class BackClickListener implements View.OnClickListener {
    public final int index;
    public final ExpandedImageActivity activity;

    public BackClickListener(ExpandedImageActivity expandedImageActivity, int i) {
        this.index = i;
        this.activity = expandedImageActivity;
    }

    @Override
    public final void onClick(View view) {
        // Both branches call onBackPressed, so the index does not change the result.
        switch (this.index) {
            case 0:
                this.activity.onBackPressed();
                return;
            default:
                this.activity.onBackPressed();
                return;
        }
    }
}
