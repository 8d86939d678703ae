/*
 * Calls trackVisibleItems on the owning CustomRecyclerView each time scrolling comes to rest, so
 * visible items are tracked once per settled scroll.
 */
package com.elsator.android.views.widgets;

import androidx.recyclerview.widget.RecyclerView;

/**
 *  A custom listener for {@link CustomRecyclerView} scroll tracking
 */

class CustomRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    /**
     * The owning view, kept apart from the RecyclerView argument that the callbacks receive.
     */
    public final CustomRecyclerView recyclerView;

    public CustomRecyclerViewScrollListener(CustomRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }


    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            this.recyclerView.trackVisibleItems();
        }
    }
}
