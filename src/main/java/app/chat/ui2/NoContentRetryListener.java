/*
 * Handles the buttons of the no-content screen in a chat activity; only the secondary button acts.
 */
package app.chat.ui2;

import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import app.analytics3.Analytics;

public final class NoContentRetryListener implements ChatSDKNoContentView.NoContentInteraction {
    public final BaseChatActivity activity;

    public NoContentRetryListener(BaseChatActivity baseChatActivity) {
        this.activity = baseChatActivity;
    }

    @Override // com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView.NoContentInteraction
    public final void onPrimaryAction() {
    }

    @Override // com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView.NoContentInteraction
    public final void onSecondaryAction() {
        BaseChatActivity baseChatActivity = this.activity;
        HashMap params = MapsKt.hashMapOf(new Pair("screen_name", baseChatActivity.getPageId()));
        Analytics.INSTANCE.logEvent("RETRY_SCREEN_BUTTON_CLICKED", params);
        // The retry screen is updated with both flags false before either path runs. A pinned
        // header sends the user to the downtime form, which may finish this activity. Otherwise
        // the activity shows its no-content state and reloads its content.
        ChatScreenView.ScreenStateHelper.updateRetryScreen(baseChatActivity, false, false);
        if (baseChatActivity.headerPinned) {
            DowntimeFormLauncher.openDowntimeForm(baseChatActivity, baseChatActivity.getScreenTag());
        } else {
            baseChatActivity.showNoContent();
            baseChatActivity.refreshContent();
        }
    }
}
