/*
 * Holds the chat fragment for quick pill interactions and declares nothing beyond its constructor.
 */
package app.chat2;

import com.zomato.chatsdk.chatuikit.snippets.QuickPillsSnippet;

public final class QuickPillsListener implements QuickPillsSnippet.Interaction {
    public final ChatFragment handler;

    public QuickPillsListener(ChatFragment chatFragment) {
        this.handler = chatFragment;
    }
}
