package app.chat.ui2;

import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView;

/**
 * Only b() acts, by reloading the fragment's items; a() does nothing.
 */
public final class RetryClickListener implements ChatSDKNoContentView.a_2 {
    public final ItemSelectionFragment fragment;

    public RetryClickListener(ItemSelectionFragment itemSelectionFragment) {
        this.fragment = itemSelectionFragment;
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
        this.fragment.loadItems();
    }
}
