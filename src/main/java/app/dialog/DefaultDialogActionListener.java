/*
 * Fallback DialogActionListener that build() installs when none is given; either button simply
 * dismisses the dialog, with no other effect.
 */
package app.dialog;

public final class DefaultDialogActionListener implements CustomAlertDialog.DialogActionListener {
    @Override // app.dialog.CustomAlertDialog.DialogActionListener
    public final void onPositiveClick(CustomAlertDialog customAlertDialog) {
        customAlertDialog.dismiss();
    }

    @Override // app.dialog.CustomAlertDialog.DialogActionListener
    public final void onNegativeClick(CustomAlertDialog customAlertDialog) {
        customAlertDialog.dismiss();
    }
}
