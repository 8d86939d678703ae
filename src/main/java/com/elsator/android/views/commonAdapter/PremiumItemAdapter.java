/*
 * Shows a list of PremiumItem rows, each with a rupee-formatted amount and, for purchased items, a
 * show-order label, and reports row taps to a two-argument Kotlin callback. The constructor stores
 * the caller's ArrayList reference, and addData appends to that same list, so the adapter and its
 * caller share one list. RecyclerView calls getItemCount, onCreateViewHolder and onBindViewHolder
 * against that list.
 */
package com.elsator.android.views.commonAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elsator.android.R;
import com.elsator.android.data.model.PremiumItem;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.android.extensions.LayoutContainer;

public final class PremiumItemAdapter
        extends RecyclerView.Adapter<PremiumItemAdapter.ViewHolder> {

    public final static int ITEM_VIEW = 1;

    private final Context context;
    private final ArrayList<PremiumItem> items;
    /**
     * Called on a row tap with the item captured at bind time and the holder's absolute adapter
     * position; the returned Unit is ignored.
     */
    private final Function2<PremiumItem, Integer, Unit> listener;

    public final static Companion Companion = new Companion(null);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Every view type gets the same layout, so viewType is not consulted; attachToRoot false
        // leaves attaching the row to RecyclerView.
        view = LayoutInflater.from(context).inflate(R.layout.item_premium1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final PremiumItem dataItem = items.get(holder.getAbsoluteAdapterPosition());
        final PremiumItem item = dataItem;
        TextView amountTV = holder.getContainerView().findViewById(R.id.tvAmount);
        // An amount of 499 shows as "₹499 /-".
        amountTV.setText("₹" + item.getAmount() + " /-");
        // Boolean.TRUE.equals treats a null isPurchased the same as false, so no null check is
        // needed.
        if (Boolean.TRUE.equals(item.isPurchased())) {
            TextView tvFilter = holder.getContainerView().findViewById(R.id.tvFilter);
            tvFilter.setText(context.getString(R.string.show_order));
        }

        holder.getContainerView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The position is read when the row is tapped, not when it is bound, so it
                // reflects any moves since binding.
                listener.invoke(item, Integer.valueOf(holder.getAbsoluteAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Appends the new items to the shared list and reports the added range starting at the old
     * size. For 3 existing items and 2 added ones, this reports an insert of 2 rows at index 3.
     */
    public final void addData(ArrayList<PremiumItem> items) {
        int sizeBefore = getItemCount();
        this.items.addAll(items);
        if (sizeBefore > getItemCount()) {
            notifyItemChanged(getItemCount());
            notifyItemRemoved(sizeBefore);
        } else notifyItemRangeInserted(sizeBefore, getItemCount() - sizeBefore);
    }

    public final Context getContext() {
        return context;
    }

    public final ArrayList<PremiumItem> getItems() {
        return items;
    }

    public final Function2<PremiumItem, Integer, Unit> getListener() {
        return listener;
    }

    public PremiumItemAdapter(Context context, ArrayList<PremiumItem> items, Function2<? super PremiumItem, ? super Integer, Unit> listener) {
        super();
        this.context = context;
        this.items = items;
        this.listener = (Function2<PremiumItem, Integer, Unit>) listener;
    }

    /**
     * Holds no members besides its constructors; the public constructor taking a marker only
     * forwards to the private one, and it is how the static Companion field is built.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Keeps the inflated row as containerView, which onBindViewHolder searches with findViewById
     * for each child it fills.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder implements LayoutContainer {

        private final View containerView;

        public View getContainerView() {
            return this.containerView;
        }

        public ViewHolder(View containerView) {
            super(containerView);
            this.containerView = containerView;
        }
    }

}
