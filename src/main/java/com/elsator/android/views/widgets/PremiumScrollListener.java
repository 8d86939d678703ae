package com.elsator.android.views.widgets;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener of {@link PremiumFragmentCustomRecyclerView}: each scroll re-checks which review
 * pagers show enough to auto-scroll.
 */
class PremiumScrollListener extends RecyclerView.OnScrollListener {
    public final PremiumFragmentCustomRecyclerView recyclerView;

    public PremiumScrollListener(PremiumFragmentCustomRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        this.recyclerView.scrollVisibleReviews();
    }
}
