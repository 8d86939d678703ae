/*
 * Scroll listener that overrides nothing, so every callback keeps RecyclerView's default empty
 * behavior.
 */
package com.elsator.android.views.widgets;

import androidx.recyclerview.widget.RecyclerView;

class DefaultScrollListener extends RecyclerView.OnScrollListener {

    public DefaultScrollListener() {}
}
