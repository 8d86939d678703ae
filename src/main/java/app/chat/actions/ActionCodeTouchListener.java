/*
 * Touch listener that consumes a touch only when its fixed action code is -2 or 99; any other
 * code, and null, lets the touch pass on.
 */
package app.chat.actions;

import android.view.MotionEvent;
import android.view.View;

public final class ActionCodeTouchListener implements View.OnTouchListener {
  public final Integer actionCode;

  public ActionCodeTouchListener(Integer actionCode) {
    this.actionCode = actionCode;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    Integer code = this.actionCode;
    return code != null && code == -2 || code != null && code == 99;
  }
}
