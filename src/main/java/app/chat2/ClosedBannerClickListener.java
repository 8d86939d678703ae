/*
 * Handles clicks on a closed banner by logging a CLOSED_BANNER_CLICK_ACTION analytics event built
 * from the banner's action. It then runs that same action through the chat fragment as a
 * one-element list with NO_PROGRESS. Both kinds take the same steps.
 */
package app.chat2;

import android.view.View;

import java.util.HashMap;

import kotlin.collections.CollectionsKt;

import analytics5.JsonUtils;
import app.analytics3.Analytics;
import app.chat.model3.ChatBaseAction;
import app.chat.model4.ActionType;

public final class ClosedBannerClickListener implements View.OnClickListener {
    public final ChatBaseAction banner;
    public final ChatFragment chatHandler;

    // Selects which branch of the shared click handler runs.
    public final int kind;

    public ClosedBannerClickListener(ChatBaseAction chatBaseAction, ChatFragment chatFragment, int kind) {
        this.kind = kind;
        this.banner = chatBaseAction;
        this.chatHandler = chatFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The built params are copied into a new HashMap, so the logged event gets a map
                // of its own.
                HashMap<String, Object> buildActionParams = new HashMap<>(JsonUtils.buildActionParams(this.banner));
                Analytics.INSTANCE.logEvent("CLOSED_BANNER_CLICK_ACTION", buildActionParams);
                // Logging comes first, so the event is sent even if running the action throws.
                this.chatHandler.performActions(CollectionsKt.listOf(this.banner), ActionType.NO_PROGRESS);
                return;
            default:
                HashMap<String, Object> buildActionParams2 = new HashMap<>(JsonUtils.buildActionParams(this.banner));
                Analytics.INSTANCE.logEvent("CLOSED_BANNER_CLICK_ACTION", buildActionParams2);
                this.chatHandler.performActions(CollectionsKt.listOf(this.banner), ActionType.NO_PROGRESS);
                return;
        }
    }
}
