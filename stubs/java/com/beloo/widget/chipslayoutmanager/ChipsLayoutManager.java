// Stand-in for ChipsLayoutManager (com.beloo.widget:ChipsLayoutManager; not served by Maven Central):
// called members only. A RecyclerView layout manager that lays items out left to right and starts
// a new row when the next item no longer fits, like words in a paragraph; it scrolls vertically
// when scrolling is enabled and the rows are taller than the view.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;
import java.util.ArrayList;
import java.util.List;

public class ChipsLayoutManager extends RecyclerView.LayoutManager {
    private int childGravity = Gravity.CENTER_VERTICAL;
    private IChildGravityResolver gravityResolver;
    private boolean scrollingEnabled = true;
    private int scrollOffset;
    private int contentHeight;

    private ChipsLayoutManager() {
    }

    public static Builder newBuilder(Context context) {
        return new ChipsLayoutManager().new Builder();
    }

    public class Builder {
        public Builder setChildGravity(int gravity) {
            childGravity = gravity;
            return this;
        }

        public Builder setScrollingEnabled(boolean enabled) {
            scrollingEnabled = enabled;
            return this;
        }

        public Builder setGravityResolver(IChildGravityResolver resolver) {
            gravityResolver = resolver;
            return this;
        }

        public ChipsLayoutManager build() {
            return ChipsLayoutManager.this;
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        if (count == 0) {
            contentHeight = 0;
            scrollOffset = 0;
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int rowHeight = 0;
        List<View> row = new ArrayList<>();
        List<Integer> rowX = new ArrayList<>();
        List<Integer> rowPositions = new ArrayList<>();
        for (int position = 0; position < count; position++) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int w = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            // An item that doesn't fit starts a new row, unless the row is empty (a too-wide item
            // gets a row of its own).
            if (x + w > right && !row.isEmpty()) {
                layoutRow(row, rowX, rowPositions, y, rowHeight);
                y += rowHeight;
                x = left;
                rowHeight = 0;
            }
            row.add(view);
            rowX.add(x);
            rowPositions.add(position);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        layoutRow(row, rowX, rowPositions, y, rowHeight);
        contentHeight = y + rowHeight + getPaddingBottom();
        // Keep the scroll inside the content after a change of data or size.
        scrollOffset = Math.max(0, Math.min(scrollOffset, contentHeight - getHeight()));
        if (scrollOffset > 0) offsetChildrenVertical(-scrollOffset);
    }

    private void layoutRow(List<View> row, List<Integer> rowX, List<Integer> rowPositions, int top, int rowHeight) {
        for (int i = 0; i < row.size(); i++) {
            View view = row.get(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int w = getDecoratedMeasuredWidth(view);
            int h = getDecoratedMeasuredHeight(view);
            int gravity = gravityResolver != null ? gravityResolver.getItemGravity(rowPositions.get(i)) : childGravity;
            int space = rowHeight - h - lp.topMargin - lp.bottomMargin;
            int offset;
            switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.TOP:
                    offset = 0;
                    break;
                case Gravity.BOTTOM:
                    offset = space;
                    break;
                default:
                    offset = space / 2;
            }
            int l = rowX.get(i) + lp.leftMargin;
            int t = top + lp.topMargin + offset;
            layoutDecorated(view, l, t, l + w, t + h);
        }
        row.clear();
        rowX.clear();
        rowPositions.clear();
    }

    @Override
    public boolean canScrollVertically() {
        return scrollingEnabled && contentHeight > getHeight();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, contentHeight - getHeight());
        int target = Math.max(0, Math.min(scrollOffset + dy, max));
        int consumed = target - scrollOffset;
        scrollOffset = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
