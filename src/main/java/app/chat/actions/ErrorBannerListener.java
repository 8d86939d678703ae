/*
 * Handles the action button on the chat error banner. It reads the key from the banner data and,
 * for the two keys it handles, asks the activity's chat session to reconnect.
 */
package app.chat.actions;

import com.zomato.chatsdk.activities.CallbackActivity;
import com.zomato.chatsdk.views.ErrorStateBannerView;

import app.chat.model5.ErrorStateBannerData;
import app.chat.ui2.ResourceUtils;
import app.chat4.ChatSession;

public final class ErrorBannerListener implements ErrorStateBannerView.ActionListener {
  public final CallbackActivity activity;

  public ErrorBannerListener(CallbackActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onActionClicked(ErrorStateBannerData data) {
    Integer key;
    if (data != null) {
      key = data.key;
    } else {
      key = null;
    }

    CallbackActivity current = this.activity;
    // Key 100 reconnects only while the network is connected, then hides the connectivity banner.
    // With no connection, the click does nothing.
    if (key != null && key == 100) {
      if (ResourceUtils.isNetworkConnected()) {
        ChatSession viewModel = current.getViewModel();
        if (viewModel != null) {
          viewModel.reconnect();
        }

        current.updateConnectivityBanner(false);
      }
    } else if (key != null && key == 200) {
      ChatSession viewModel = current.getViewModel();
      if (viewModel != null) {
        viewModel.reconnect();
      }
    }
  }
}
