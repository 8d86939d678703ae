/*
 * Set on a no-content view to route its button taps to the item selection fragment it was built
 * with.
 */
package app.chat.ui2;

import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView;

/**
 * Only onSecondaryAction() acts, by reloading the fragment's items; onPrimaryAction() does nothing.
 */
public final class RetryClickListener implements ChatSDKNoContentView.NoContentInteraction {
    public final ItemSelectionFragment fragment;

    public RetryClickListener(ItemSelectionFragment itemSelectionFragment) {
        this.fragment = itemSelectionFragment;
    }

    @Override
    public void onPrimaryAction() {
    }

    @Override
    public void onSecondaryAction() {
        // Reloading goes through the fragment's own loadItems; this listener keeps no state of its
        // own.
        this.fragment.loadItems();
    }
}
