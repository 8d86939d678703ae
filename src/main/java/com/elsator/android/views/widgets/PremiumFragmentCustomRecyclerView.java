/*
 * Starts or stops the auto-scrolling of user-review pagers according to how much of each review
 * card is on screen. setAdapter stores the adapter and adds a PremiumScrollListener built with
 * this view. scrollVisibleReviews walks the visible positions, looks each one up in a
 * NonPremiumHomeItemsAdapter's common items, and measures the card of any user-review item against
 * this list's visible rect. onDraw runs that check once, after the first draw on which it
 * completes without throwing.
 */
package com.elsator.android.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.styleable.Styleables;

import com.elsator.android.R;
import com.elsator.android.data.model.NonPremiumItem;
import com.elsator.android.views.commonAdapter.NonPremiumHomeItemsAdapter;
import com.elsator.android.views.widgets.scroller.AutoScrollViewPager;

public class PremiumFragmentCustomRecyclerView extends RecyclerView {
    private RecyclerView.Adapter adapter;
    /**
     * Compared with the scaled value computed below, which is 70 for a fully visible card.
     */
    public final float visibilityThreshold = 60.0f;
    public boolean initialized = false;

    public void setSourceSection(String sourceSection) {
    }

    public PremiumFragmentCustomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.premiumRecyclerView);
        if (typedArray.hasValue(0)) {
            typedArray.getString(0);
        }
        typedArray.recycle();
    }

    public void setSourceScreen(String sourceTab) {
    }

    public final void scrollVisibleReviews() {
        // A negative first position means nothing is visible, and the loop is skipped.
        int first = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (first >= 0) {
            while (first <= last) {
                RecyclerView.ViewHolder holder = findViewHolderForAdapterPosition(first);
                RecyclerView.Adapter adapter = this.adapter;
                // Item is null unless the adapter is a NonPremiumHomeItemsAdapter and the position
                // lies inside its common items, so out-of-range positions are skipped instead of
                // throwing.
                Object item = adapter instanceof NonPremiumHomeItemsAdapter ? (first < ((NonPremiumHomeItemsAdapter) adapter).getCommonItems().size() ? ((NonPremiumHomeItemsAdapter) adapter).getCommonItems().get(first) : null) : null;
                // Only items with no banner, series or creator entry go on; of these, those with a
                // user item carry the review pager.
                if ((item instanceof NonPremiumItem) && ((NonPremiumItem) item).getBanner() == null && ((NonPremiumItem) item).getSeriesItem() == null && ((NonPremiumItem) item).getCreatorItem() == null) {
                    if (((NonPremiumItem) item).getUserItem() != null) {
                        Log.d("user-reviews", "--------");
                        NonPremiumHomeItemsAdapter.ViewHolder nonPremiumViewHolder = (NonPremiumHomeItemsAdapter.ViewHolder) holder;
                        ConstraintLayout viewRect = (ConstraintLayout) nonPremiumViewHolder.itemView.findViewById(R.id.clUserReviews);
                        AutoScrollViewPager viewPager = (AutoScrollViewPager) nonPremiumViewHolder.itemView.findViewById(R.id.vpUserReviews);
                        if (viewRect != null) {
                            Rect parentBounds = new Rect();
                            getGlobalVisibleRect(parentBounds);
                            int[] location = new int[2];
                            viewRect.getLocationOnScreen(location);
                            int cardX = location[0];
                            int cardY = location[1];
                            Rect viewBounds = new Rect(cardX, cardY, viewRect.getWidth() + cardX, viewRect.getHeight() + cardY);
                            // Share of the card's area that lies inside this list's visible bounds, scaled by 70
                            float viewRectX1 = (viewBounds.right - viewBounds.left) * (viewBounds.bottom - viewBounds.top);
                            // Overlap width times overlap height, each clamped at 0 so a card
                            // outside the bounds gives 0. Example: a 100 by 200 card with 50 rows
                            // cut off overlaps 100 by 150 = 15000 of 20000, so 0.75 * 70 = 52.5,
                            // below 60, and the pager stops.
                            float max = Math.max(0, Math.min(viewBounds.right, parentBounds.right) - Math.max(viewBounds.left, parentBounds.left)) * Math.max(0, Math.min(viewBounds.bottom, parentBounds.bottom) - Math.max(viewBounds.top, parentBounds.top));
                            float f = 70.0f;
                            float visibilityPercentage = (max / viewRectX1) * f;
                            // A card must be at least 60/70, about 86 percent, visible to start. A
                            // zero-sized card gives 0/0 = NaN, which fails this test and stops the
                            // pager.
                            if (visibilityPercentage >= visibilityThreshold) {
                                Log.d("user-reviews", "starts");
                                viewPager.startAutoScroll();
                            } else {
                                Log.d("user-reviews", "stops");
                                // Clears the flag and drops queued messages with code 1 from the
                                // pager's handler, so no queued step runs after stopping.
                                viewPager.autoScrolling = false;
                                viewPager.scrollHandler.removeMessages(1);
                            }
                        } else {
                            Log.d("user-reviews", "stops");
                            viewPager.autoScrolling = false;
                            viewPager.scrollHandler.removeMessages(1);
                        }
                    } else {
                        ((NonPremiumItem) item).getFaq();
                    }
                }
                first++;
            }
        }
    }

    @Override
    public final boolean getGlobalVisibleRect(Rect r, Point globalOffset) {
        return super.getGlobalVisibleRect(r, globalOffset);
    }

    @Override
    public final void onDraw(Canvas c) {
        super.onDraw(c);
        // If the check throws, the flag stays false and the next draw tries again.
        if (!this.initialized) {
            try {
                scrollVisibleReviews();
                this.initialized = true;
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        super.setAdapter(adapter);
        // A new listener is added on every call, so setting an adapter twice leaves two listeners
        // attached.
        addOnScrollListener(new PremiumScrollListener(this));
    }
}
