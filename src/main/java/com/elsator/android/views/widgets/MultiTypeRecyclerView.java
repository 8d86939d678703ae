/*
 * RecyclerView that adds a DefaultScrollListener each time an adapter is set. Its constructor
 * obtains its styled attributes and recycles them without reading any values.
 */
package com.elsator.android.views.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.setup.StyleableAttributes;

public class MultiTypeRecyclerView extends RecyclerView {

    public MultiTypeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        context.obtainStyledAttributes(attrs, StyleableAttributes.MULTI_TYPE_RECYCLER_VIEW_ATTRS).recycle();
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        // Each call adds another listener and none is removed here.
        addOnScrollListener(new DefaultScrollListener());
    }
}
