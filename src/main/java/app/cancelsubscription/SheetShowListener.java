/*
 * When the bottom sheet dialog is shown, rounds its design_bottom_sheet view by giving it an
 * outline built from the _16sdp dimension and clipping to that outline. If the dialog has no such
 * view, nothing changes.
 */
package app.cancelsubscription;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.R;

public final class SheetShowListener implements DialogInterface.OnShowListener {
    public final BottomSheetDialog dialog;
    public final CancelSuccessBottomSheet sheet;

    public SheetShowListener(BottomSheetDialog bottomSheetDialog, CancelSuccessBottomSheet cancelSuccessBottomSheet) {
        this.dialog = bottomSheetDialog;
        this.sheet = cancelSuccessBottomSheet;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        View findViewById = this.dialog.findViewById(R.id.design_bottom_sheet);
        if (findViewById != null) {
            int dimensionPixelSize = this.sheet.getResources().getDimensionPixelSize(com.elsator.android.R.dimen._16sdp);
            // Without clipping, the outline would only shape the shadow and not the drawn content.
            findViewById.setClipToOutline(true);
            findViewById.setOutlineProvider(new RoundedOutlineProvider(dimensionPixelSize));
        }
    }
}
