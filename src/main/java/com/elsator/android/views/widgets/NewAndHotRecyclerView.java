/*
 * RecyclerView that adds a NewAndHotScrollListener, built with this view, each time an adapter is
 * set. Its constructor obtains and recycles its styled attributes and then sets initialized.
 */
package com.elsator.android.views.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.setup.StyleableAttributes;

public class NewAndHotRecyclerView extends RecyclerView {

    /**
     * False until the constructor finishes. setItemViewedEvents walks the visible positions only
     * once it is true.
     */
    public boolean initialized = false;

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        // Each call adds another listener and none is removed here.
        addOnScrollListener(new NewAndHotScrollListener(this));
    }

    public NewAndHotRecyclerView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);

        context.obtainStyledAttributes(attributeSet, StyleableAttributes.CUSTOM_RECYCLER_VIEW_ATTRS).recycle();
        this.initialized = true;
    }

    public void setMPaidUser(boolean z) {
    }

    public void setItemViewedEvents(boolean z) {
        // Requires a LinearLayoutManager: a layout manager of another type makes this cast throw
        // ClassCastException, and having none throws NullPointerException.
        int findFirstVisibleItemPosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        int findLastVisibleItemPosition = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (findFirstVisibleItemPosition >= -1 && this.initialized) {
            for (int i = findFirstVisibleItemPosition; i <= findLastVisibleItemPosition; i++) {
                findViewHolderForAdapterPosition(i);
            }
        }
    }
}
