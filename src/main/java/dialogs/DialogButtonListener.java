/*
 * Click listener for an action bottom sheet that hands the dialog to its listener's onDone for
 * action 0 and to onCancel for any other action value.
 */
package dialogs;

import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {
  public final int action;
  public final ActionBottomSheetDialog dialog;

  public DialogButtonListener(ActionBottomSheetDialog dialog, int action) {
    this.action = action;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View it) {
    switch (action) {
      case 0:
        ActionBottomSheetDialog target = this.dialog;
        target.listener.onDone(target);
        break;
      default:
        target = this.dialog;
        target.listener.onCancel(target);
    }
  }
}
