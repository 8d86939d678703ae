/*
 * Click listener for the dialog's positive button that forwards the click, together with the
 * dialog, to the action listener's onPositiveClick; the listener decides whether the dialog
 * closes.
 */
package app.dialog;

import android.view.View;

public final class DialogPositiveClickListener implements View.OnClickListener {
    public final CustomAlertDialog dialog;
    public final CustomAlertDialog.DialogActionListener listener;

    public DialogPositiveClickListener(CustomAlertDialog customAlertDialog, CustomAlertDialog.DialogActionListener dialogActionListener) {
        this.dialog = customAlertDialog;
        this.listener = dialogActionListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        CustomAlertDialog.DialogActionListener dialogActionListener = this.listener;
        // A null listener makes the click a no-op, leaving the dialog open.
        if (dialogActionListener != null) {
            dialogActionListener.onPositiveClick(this.dialog);
        }
    }
}
