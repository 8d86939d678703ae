/*
 * Turns taps on a bottom action banner into chat actions: every tap is logged to analytics first,
 * and only taps whose payload is a ChatBaseAction are then passed to the callback given at
 * construction.
 */
package app.chat.ui2;

import com.zomato.chatsdk.chatuikit.snippets.BottomActionBannerSnippet;

import app.chat.model3.ChatBaseAction;
import app.chat.model4.ActionType;
import analytics5.JsonUtils;
import app.analytics3.Analytics;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class BannerButtonClickListener implements BottomActionBannerSnippet.ActionCallback {
    public final Function2<List<? extends ChatBaseAction>, ActionType, Unit> callback;

    public BannerButtonClickListener(final Function2<List<? extends ChatBaseAction>, ActionType, Unit> callback) {
        this.callback = callback;
    }

    @Override
    public final void onAction(Object action) {
        // Logging happens before the type check, so a tap with any other payload is still
        // recorded, with null handed to buildActionParams.
        Analytics.INSTANCE.logEvent("ACTIONABLE_BANNER_BUTTON_CLICKED", new java.util.HashMap<>(JsonUtils.buildActionParams(action instanceof ChatBaseAction ? (ChatBaseAction) action : null)));
        if (action instanceof ChatBaseAction) {
            // Sent as a one-element list tagged BOTTOM_ACTIONABLE_BANNER.
            callback.invoke(CollectionsKt.listOf((ChatBaseAction) action), ActionType.BOTTOM_ACTIONABLE_BANNER);
        }
    }
}
