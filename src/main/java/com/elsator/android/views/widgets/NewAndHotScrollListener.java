/*
 * Switches item-viewed events off on every scroll step of the owning NewAndHotRecyclerView and
 * back on when scrolling becomes idle, so viewed events are only enabled while the list is at
 * rest.
 */
package com.elsator.android.views.widgets;

import androidx.recyclerview.widget.RecyclerView;

/**
 *  A custom listener for {@link NewAndHotRecyclerView} scroll tracking
 */

class NewAndHotScrollListener extends RecyclerView.OnScrollListener {
    public final NewAndHotRecyclerView recyclerView;

    public NewAndHotScrollListener(NewAndHotRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }


    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            this.recyclerView.setItemViewedEvents(true);
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        this.recyclerView.setItemViewedEvents(false);
    }
}
