/*
 * Shows Category tiles in a grid and treats Integer 0 entries in the base adapter's getCommonItems
 * list as progress rows. getItemViewType sorts each entry into type 0 (progress) or type 1 (tile),
 * onCreateViewHolder maps that type to a layout, and onBindViewHolder fills a tile's title,
 * optional card colour and image. Taps and pagination are passed to the Listener. updateItem swaps
 * in a changed Category and clears one earlier position recorded in hashMap.
 */
package com.elsator.android.views.commonAdapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.data.model.Category;
import com.elsator.android.manager.ImageManager;
import com.elsator.android.utils.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;

public final class SelectGoalAdapter extends BaseRecyclerViewAdapter<Object, BaseRecyclerViewAdapter.BaseViewHolder> {

    private final Context context;

    private final Listener listener;

    /**
     * updateItem treats the keys as list positions, and getSelectedIds returns the values.
     */
    private final HashMap<Integer, Integer> hashMap;

    public final Context getContext() {
        return this.context;
    }

    public final Listener getListener() {
        return this.listener;
    }

    public final HashMap<Integer, Integer> getHashMap() {
        return this.hashMap;
    }

    /**
     * Returns a new list, so callers can change it without touching the map; the order follows
     * HashMap iteration, not list order.
     */
    public final ArrayList<Integer> getSelectedIds() {
        return new ArrayList<>(hashMap.values());
    }

    @Override
    public void onPagination(int page, int totalCount) {
        this.listener.onPagination(page, totalCount);
    }

    @Override
    public void onScrollBack(boolean backDirection) {
    }

    /**
     * Clears the selected flag on the first Category whose position is a key in hashMap, redraws
     * that row, then stores t at position and redraws it. The break means at most one earlier
     * selection is cleared, and the map itself is not changed here. With a key of 2 and a call for
     * position 5, rows 2 and 5 are both notified.
     */
    public final void updateItem(int position, Category t) {
        // already selected item
        for (int i = 0, size = getCommonItems().size(); i < size; ++i) {
            Object object = getCommonItems().get(i);
            Object obj = object;
            if ((obj instanceof Category) && hashMap.containsKey(i)) {
                ((Category) obj).setSelected(false);
                // The same object is written back after its flag is changed in place;
                // notifyItemChanged is what makes the row redraw.
                getCommonItems().set(i, obj);
                notifyItemChanged(i);
                break;
            }
        }
        // update pos
        getCommonItems().set(position, t);
        notifyItemChanged(position);
    }

    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        final Object dataItem = getCommonItems().get(position);
        final Object item = dataItem;
        if (item instanceof Category) {
            AppCompatTextView tvTitle = holder.getContainerView().findViewById(R.id.tvTitle);
            tvTitle.setText(((Category) item).getTitle());
            // The colour string is parsed only when it is non-empty; Color.parseColor accepts
            // forms such as "#RRGGBB" and throws IllegalArgumentException for strings it cannot
            // read.
            if (CommonUtil.INSTANCE.textIsNotEmpty(((Category) item).getColor1())) {
                MaterialCardView mcCard = holder.getContainerView().findViewById(R.id.mcCard);
                mcCard.setCardBackgroundColor(Color.parseColor(((Category) item).getColor1()));
            }
            ImageManager imageManager = ImageManager.INSTANCE;
            AppCompatImageView ivGoal = holder.getContainerView().findViewById(R.id.ivGoal);
            imageManager.loadImage(ivGoal, ((Category) item).getImage());
            ConstraintLayout viewContainer = holder.getContainerView().findViewById(R.id.selectContainer);
            // findViewById returns null when the layout has no selectContainer, so the click hook
            // is set only when the view exists; the position is read at tap time.
            if (viewContainer != null) {
                viewContainer.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View it) {
                        listener.onItemClick(holder.getAbsoluteAdapterPosition(), item);
                    }
                });
            }
        }
        // Runs for every row, including progress rows, after the tile fields are filled.
        super.onBindViewHolder(holder, position);
    }

    public int getItemViewType(int position) {
        // Only an Integer equal to 0 gives type 0; any other entry, such as Integer 1 or a
        // Category, gives type 1.
        Object item = getCommonItems().get(position);
        // an Integer 0 in the list marks the progress row
        return (!(item instanceof Integer) || !Integer.valueOf(0).equals(item)) ? 1 : 0;
    }

    public int getItemCount() {
        return getCommonItems().size();
    }

    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Type 0 gets the progress layout and any other type gets the objective tile.
        if (viewType != 0) {
            view = LayoutInflater.from(context).inflate(R.layout.item_select_objective, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_progress, parent, false);
        }
        return new BaseViewHolder(view);
    }

    public void onViewRecycled(BaseViewHolder holder) {
    }

    public SelectGoalAdapter(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
        setGridLayout(true);
        this.hashMap = new HashMap<>();
    }

    /**
     * Adds no methods of its own; onItemClick and onPagination come from BaseListener.
     */
    public interface Listener extends BaseListener {
    }

}
