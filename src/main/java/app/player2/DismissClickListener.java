/*
 * Closes a bottom sheet dialog when a view is clicked, and every kind ends by calling dismiss on
 * the held dialog.
 */
package app.player2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elsator.android.views.mainActivity.MainActivity;

public final class DismissClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    // Selects which branch of the shared click handler runs.
    public final int kind;

    public DismissClickListener(BottomSheetDialog bottomSheetDialog, int kind) {
        this.kind = kind;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Kind 0 has dismiss as its only effect, and the clicked view argument is ignored.
                this.dialog.dismiss();
                return;
            default:
                MainActivity.Companion companion = MainActivity.Companion;
                this.dialog.dismiss();
                return;
        }
    }
}
