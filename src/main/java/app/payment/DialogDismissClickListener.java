/*
 * Click listener that dismisses the dialog it was built with.
 */
package app.payment;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final int index;
    public final Dialog dialog;

    public DialogDismissClickListener(Dialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        Dialog dialog = this.dialog;
        // Index 0 calls dismiss directly and throws NullPointerException on a null dialog, while
        // every other index checks for null first and then does nothing.
        switch (index) {
            case 0:
                dialog.dismiss();
                return;
            default:
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
        }
    }
}
