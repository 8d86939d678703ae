/*
 * Turns a bottom action banner's callback into a chat action. A ChatBaseAction payload runs
 * through the chat fragment as a one-element list with TOAST_ACTION, and any other payload, null
 * included, is ignored.
 */
package app.chat2;

import com.zomato.chatsdk.chatuikit.snippets.BottomActionBannerSnippet;

import kotlin.collections.CollectionsKt;

import app.chat.model3.ChatBaseAction;
import app.chat.model4.ActionType;

public final class BannerActionListener implements BottomActionBannerSnippet.ActionCallback {
    public final ChatFragment handler;

    public BannerActionListener(ChatFragment chatFragment) {
        this.handler = chatFragment;
    }

    @Override
    public final void onAction(Object data) {
        ChatBaseAction chatBaseAction = data instanceof ChatBaseAction ? (ChatBaseAction) data : null;
        if (chatBaseAction != null) {
            this.handler.performActions(CollectionsKt.listOf(chatBaseAction), ActionType.TOAST_ACTION);
        }
    }
}
