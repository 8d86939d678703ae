/*
 * Circular timer callback that, when the timer ends, shows the activity's stored status message if
 * one is set. Reaching the transition time does nothing.
 */
package app.chat.actions;

import com.zomato.chatsdk.activities.CallbackActivity;
import com.zomato.chatsdk.chatuikit.molecules.CircularTimerView;

import app.ui.label.RichTextData;

public final class TimerCallback implements CircularTimerView.TimerCallback {
  public final CallbackActivity activity;

  public TimerCallback(CallbackActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onTransitionTimeReached() {
  }

  @Override
  public final void onTimerEnded() {
    // The message is read when the timer ends, not when the timer starts.
    RichTextData message = this.activity.statusMessageState;
    if (message != null) {
      this.activity.showStatusMessage(message);
    }
  }
}
