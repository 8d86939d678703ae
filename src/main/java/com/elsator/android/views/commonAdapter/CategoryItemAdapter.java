/*
 * Backs a RecyclerView list of categories with paging. commonItems mixes Category entries with an
 * Integer marker that is drawn as a progress row. addData appends a page, moves the progress
 * marker to the end and advances pageNo when more pages exist. When a row near the end is bound,
 * onBindViewHolder calls the listener with -1001 and pageNo so the caller can load the next page
 * and call addData again.
 */
package com.elsator.android.views.commonAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.data.model.Category;


import java.util.ArrayList;
import kotlinx.android.extensions.LayoutContainer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CategoryItemAdapter extends RecyclerView.Adapter<CategoryItemAdapter.ViewHolder> {
    public static final int PROGRESS_VIEW = 0;
    public static final int ITEM_VIEW = 1;
    public static final Companion Companion = new Companion();
    private final Context context;
    private final ArrayList<Category> items;
    private final Function2<Object, Integer, Unit> listener;
    /**
     * The rows actually displayed: Category objects, plus at most one Integer PROGRESS_VIEW
     * marker, which is always last.
     */
    private final ArrayList<Object> commonItems = new ArrayList<>();
    /**
     * Set from the last addData call; the load-more callback in onBindViewHolder fires only while
     * it is true.
     */
    private boolean hasMore = false;

    @SuppressWarnings("unchecked")
    public CategoryItemAdapter(Context context, ArrayList<Category> items, Function2<Object, ? super Integer, Unit> listener) {
        super();
        this.context = context;
        this.items = items;
        this.listener = (Function2<Object, Integer, Unit>) listener;
    }

    public final Context getContext() {
        return context;
    }

    public final ArrayList<Category> getItems() {
        return items;
    }

    public final Function2<Object, Integer, Unit> getListener() {
        return listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // PROGRESS_VIEW rows use the item_progress layout; every other view type uses
        // item_home_tab.
        if (viewType == PROGRESS_VIEW) {
            view = LayoutInflater.from(context).inflate(R.layout.item_progress, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_home_tab, parent, false);
        }

        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Any Integer entry is treated as the progress marker; every other entry is bound as a
        // category row.
        if (commonItems.get(position) instanceof Integer) {
            return PROGRESS_VIEW;
        } else {
            return ITEM_VIEW;
        }
    }

    @Override
    public int getItemCount() {
        return commonItems.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Object dataItem = commonItems.get(holder.getAbsoluteAdapterPosition());
        if (dataItem instanceof Category) {

            FrameLayout rootView = (MaterialCardView) holder.getContainerView().findViewById(R.id.rootView);
            if (rootView != null) {
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A click gives the listener the Category object itself and the position
                        // it was bound at.
                        listener.invoke(dataItem, position);
                    }
                });
            }
            TextView titleTv = (AppCompatTextView) holder.getContainerView().findViewById(R.id.titleTv);
            titleTv.setText(((Category) dataItem).getTitle());
        }
        int shouldCall;
        // The load-more trigger is the row five from the end, or the last row when there are fewer
        // than five: 12 rows give index 7, and 3 rows give index 2.
        if (getItemCount() - 5 < 0) {
            shouldCall = getItemCount() - 1;
        } else
            shouldCall = getItemCount() - 5;

        if (holder.getAbsoluteAdapterPosition() == shouldCall && hasMore) {
            // Passes -1001 in the item slot and pageNo in the position slot; addData has already
            // advanced pageNo.
            listener.invoke(-1001, pageNo);
        }
    }

    public final void addData(ArrayList<Category> list, boolean hasMore) {

        int initialPosition = getItemCount();
        //remove progress if exist
        if (commonItems.contains(PROGRESS_VIEW)) {
            // Integer.valueOf makes this call remove(Object), so the marker entry is removed
            // rather than the element at index 0.
            commonItems.remove(Integer.valueOf(PROGRESS_VIEW));
            notifyItemChanged(initialPosition - 1);
        }
        commonItems.addAll(list);

        this.hasMore = hasMore;
        if (hasMore) {
            //show progress with incremented page no
            pageNo++;
            commonItems.add(PROGRESS_VIEW);
        }
        // Example: 11 rows (10 categories plus the marker) and 5 new items with hasMore true. The
        // marker is removed, the 5 items are added and the marker is added back, giving 16 rows,
        // so rows 11 to 15 are reported as inserted.
        if (initialPosition > getItemCount()) {
            this.hasMore = false;
            notifyItemChanged(getItemCount());
            notifyItemRemoved(initialPosition - 1);
        } else {
            notifyItemRangeInserted(initialPosition, getItemCount() - initialPosition);
        }


    }

    /**
     * Starts at 1; the first addData call with hasMore true moves it to 2.
     */
    private int pageNo = 1;

    /**
     * Keeps the inflated row as containerView, which onBindViewHolder searches with findViewById.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder implements LayoutContainer {
        private final View containerView;

        public ViewHolder(View containerView) {
            super(containerView);
            this.containerView = containerView;
        }

        @Override
        public View getContainerView() {
            return containerView;
        }

    }

    public static final class Companion {
        private Companion() {
        }
    }
}
