/*
 * Snippet interaction whose click callback does nothing, for places that need a listener but
 * ignore clicks.
 */
package app.chat.ui2;

import app.chat.model2.ChatTextSnippetType3Data;
import app.chat.ui.SnippetInteraction;

public final class NoOpListener implements SnippetInteraction {
    @Override // app.chat.ui.SnippetInteraction
    public final void onSnippetClicked(ChatTextSnippetType3Data chatTextSnippetType3Data) {
    }
}
