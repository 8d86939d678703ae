/*
 * Forwards each ViewPager2 page selection to the chat fragment's onPageChanged with the new
 * position. Scroll callbacks keep the base class's empty defaults.
 */
package app.chat2;

import androidx.viewpager2.widget.ViewPager2;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final ChatFragment2 owner;

    public PageChangeListener(ChatFragment2 chatFragment2) {
        this.owner = chatFragment2;
    }

    @Override
    public final void onPageSelected(int position) {
        this.owner.onPageChanged(position);
    }
}
