/*
 * On every global layout pass, measures how much of the window lies below the visible display
 * frame. When that hidden strip is small enough to mean the soft keyboard is gone, it clears focus
 * from whichever EditText currently holds it, so the field does not stay focused after the
 * keyboard closes.
 */
package app.chat.actions;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import com.zomato.chatsdk.activities.NewTicketActivity;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final NewTicketActivity activity;

  public KeyboardVisibilityListener(NewTicketActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onGlobalLayout() {
    Rect visibleFrame = new Rect();
    NewTicketActivity current = this.activity;
    View contentView = current.rootView;
    if (contentView != null) {
      contentView.getWindowVisibleDisplayFrame(visibleFrame);
    }

    View view = this.activity.rootView;
    if (view != null) {
      View windowRoot = view.getRootView();
      if (windowRoot != null) {
        int height = windowRoot.getHeight();
        // Example: a window height of 2000 with a visible bottom of 1900 gives 100. That is below
        // 2000 times 0.15, which is 300, so the focus is cleared.
        int hiddenHeight = height - visibleFrame.bottom;
        // Keyboard is considered closed when it covers less than 15% of the screen
        if (hiddenHeight < height * 0.15D) {
          View focused = this.activity.getCurrentFocus();
          EditText editText;
          if (focused instanceof EditText) {
            editText = (EditText) focused;
          } else {
            editText = null;
          }
          if (editText != null) {
            editText.clearFocus();
          }

        }
      }
    }
  }
}
