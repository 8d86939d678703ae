/*
 * Shows selectable Topic entries in a grid, treats Integer 0 entries as progress rows, and tracks
 * which topics are selected. Each time a Topic is bound, its selected flag is copied onto the
 * container view, and its id is recorded in or removed from hashMap under the holder's position.
 * Because of this, the map reflects only rows that have been bound. updateItem uses the map to
 * clear the earlier selection before writing the new Topic, and both rows are then redrawn, which
 * binds them again and refreshes the map.
 */
package com.elsator.android.views.commonAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsator.android.R;
import com.elsator.android.data.model.Topic;

import java.util.HashMap;

public final class SelectGoalTopicAdapter
        extends BaseRecyclerViewAdapter<Object, BaseRecyclerViewAdapter.BaseViewHolder> {

    private final Context context;

    private final Listener listener;

    /**
     * Maps an adapter position to a topic id, with -1 standing for a null id; only
     * onBindViewHolder writes to it.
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

    @Override
    public void onPagination(int page, int totalCount) {
        this.listener.onPagination(page, totalCount);
    }

    @Override
    public void onScrollBack(boolean backDirection) {
    }

    /**
     * Clears the first Topic whose position is a key in hashMap, then places t at position. Each
     * notifyItemChanged leads to a rebind, which adds or removes that position in hashMap
     * according to the topic's flag. For example, if 1 was selected and a flagged t arrives for 4,
     * row 1 loses its flag and its key, and row 4 gains a key holding its id.
     */
    public final void updateItem(int position, Topic t) {
        // already selected item
        for (int i = 0, size = getCommonItems().size(); i < size; ++i) {
            Object object = getCommonItems().get(i);
            Object obj = object;
            if ((obj instanceof Topic) && hashMap.containsKey(i)) {
                ((Topic) obj).setSelected(false);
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
        if (item instanceof Topic) {
            ConstraintLayout viewContainer = holder.getContainerView().findViewById(R.id.selectContainer);
            if (viewContainer != null) {
                viewContainer.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View it) {
                        // The position is taken when the view is tapped, so it follows any moves
                        // made after binding.
                        listener.onItemClick(holder.getAbsoluteAdapterPosition(), item);
                    }
                });
            }

            ConstraintLayout containerView = holder.getContainerView().findViewById(R.id.selectContainer);
            if (containerView != null) {
                // A null selected flag counts as unselected, the same as false.
                containerView.setSelected(Boolean.TRUE.equals(((Topic) item).getSelected()));
            }

            // remember the selected topic id by its position
            if (Boolean.TRUE.equals(((Topic) item).getSelected())) {
                // A null id is stored as -1, so every bound selected topic still has an entry.
                hashMap.put(holder.getAbsoluteAdapterPosition(), ((Topic) item).getId() != null ?
                        ((Topic) item).getId() : -1);
            } else {
                // A row that is bound while unselected drops its position from the map.
                hashMap.remove(holder.getAbsoluteAdapterPosition());
            }

            AppCompatTextView tvTitle = holder.getContainerView().findViewById(R.id.tvTitle);
            tvTitle.setText(((Topic) item).getTitle());
        }
        // Runs for every row type after the Topic fields are set.
        super.onBindViewHolder(holder, position);
    }

    public int getItemViewType(int position) {
        // Only an Integer 0 gives type 0; a Topic or any other value gives type 1.
        Object item = getCommonItems().get(position);
        // an Integer 0 in the list marks the progress row
        return (!(item instanceof Integer) || !Integer.valueOf(0).equals(item)) ? 1 : 0;
    }

    public int getItemCount() {
        return getCommonItems().size();
    }

    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType != 0) {
            // Non-progress rows use the topic chip layout; type 0 uses the progress layout.
            view = LayoutInflater.from(context).inflate(R.layout.item_select_objective_topic, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_progress, parent, false);
        }
        return new BaseViewHolder(view);
    }

    public void onViewRecycled(BaseViewHolder holder) {
    }

    public SelectGoalTopicAdapter(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
        setGridLayout(true);
        this.hashMap = new HashMap<>();
    }

    /**
     * Declares no methods of its own and inherits its callbacks from BaseListener.
     */
    public interface Listener extends BaseListener {
    }

}
