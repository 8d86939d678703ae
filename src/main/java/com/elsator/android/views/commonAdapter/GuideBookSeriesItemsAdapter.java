/*
 * Shows guidebook series in a RecyclerView, using the item list shared from
 * BaseRecyclerViewAdapter: Series entries become level rows, and an Integer 0 entry becomes a
 * progress row. getItemViewType picks the view type for each item, and onCreateViewHolder inflates
 * the matching layout. onBindViewHolder fills in the title and colors the text and dot: completed
 * series use the adapter's color string, and all others use #ffffff. A tap on the title goes to
 * the Listener. The pagination, scroll-back and recycle hooks are left empty.
 */
package com.elsator.android.views.commonAdapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.elsator.android.R;
import com.elsator.android.data.model.Series;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GuideBookSeriesItemsAdapter extends BaseRecyclerViewAdapter<Object, BaseRecyclerViewAdapter.BaseViewHolder> {

    private final Context context;
    /**
     * Color string handed to Color.parseColor for completed series; the bridge constructor can
     * leave it null.
     */
    private final String color;
    private final Listener listener;

    // Default-argument bridge: bit 2 of the mask leaves the color unset.
    public GuideBookSeriesItemsAdapter(Context context, String color, Listener listener, int mask, DefaultConstructorMarker marker) {
        // Example: mask 2 gives (2 & 2) != 0, so color becomes null; mask 0 passes the given color
        // through unchanged.
        this(context, (mask & 2) != 0 ? null : color, listener);
    }

    @Override
    public void onBindViewHolder(@NotNull final BaseRecyclerViewAdapter.BaseViewHolder holder, int position) {
        // Items that are not Series, such as the progress marker, get no binding at all.
        final Object dataItem = getCommonItems().get(position);
        if (dataItem instanceof Series) {
            AppCompatTextView appCompatTextView = (AppCompatTextView) holder.getContainerView().findViewById(R.id.tvLevel);
            if (appCompatTextView != null) {
                appCompatTextView.setText(String.valueOf(((Series) dataItem).getTitle()));
            }
            // Comparing against Boolean.TRUE treats a null isCompleted the same as false, so such
            // a series takes the #ffffff branch.
            if (Intrinsics.areEqual(((Series) dataItem).isCompleted(), Boolean.TRUE)) {
                AppCompatTextView tvLevel = (AppCompatTextView) holder.getContainerView().findViewById(R.id.tvLevel);
                if (tvLevel != null) {
                    tvLevel.setTextColor(Color.parseColor(color));
                }
                AppCompatImageView ivDot = (AppCompatImageView) holder.getContainerView().findViewById(R.id.ivDot);
                if (ivDot != null) {
                    // The tint goes on the dot view's background drawable, so a view without a
                    // background is left untinted.
                    Drawable background = ivDot.getBackground();
                    if (background != null) {
                        background.setTint(Color.parseColor(color));
                    }
                }
            } else {
                AppCompatTextView tvLevel = (AppCompatTextView) holder.getContainerView().findViewById(R.id.tvLevel);
                if (tvLevel != null) {
                    tvLevel.setTextColor(Color.parseColor("#ffffff"));
                }
                AppCompatImageView ivDot = (AppCompatImageView) holder.getContainerView().findViewById(R.id.ivDot);
                if (ivDot != null) {
                    Drawable background = ivDot.getBackground();
                    if (background != null) {
                        background.setTint(Color.parseColor("#ffffff"));
                    }
                }
            }
            // The listener is set again on every bind, so a reused holder reports its current
            // item; the position is read when the click happens, while dataItem is the one
            // captured at bind time.
            AppCompatTextView tvLevel = (AppCompatTextView) holder.getContainerView().findViewById(R.id.tvLevel);
            if (tvLevel != null) {
                tvLevel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View it) {
                        listener.onItemClick(holder.getAbsoluteAdapterPosition(), dataItem);
                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object dataItem = getCommonItems().get(position);
        // Only an Integer equal to 0 maps to type 0; every other item maps to 1, including other
        // integers (Integer 5 gives 1).
        return dataItem instanceof Integer && Intrinsics.areEqual(dataItem, (Integer) 0) ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return getCommonItems().size();
    }

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view;
        // Type 0 inflates the progress layout; every other type, in practice 1, inflates the
        // series row.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context)
                        .inflate(R.layout.item_progress, parent, false);
                break;
            default:
                view = LayoutInflater.from(context)
                        .inflate(R.layout.item_guidebook_level_series, parent, false);
        }
        return new BaseViewHolder(view);
    }

    @Override
    public void onViewRecycled(@NotNull BaseViewHolder holder) {
    }

    @Override
    public void onPagination(int pageCount, int maxLimit) {
    }

    @Override
    public void onScrollBack(boolean isBackward) {
    }

    /**
     * Stores the three values as given; the color may be null, while context and listener are
     * expected to be present.
     */
    public GuideBookSeriesItemsAdapter(@NotNull Context context, @Nullable String color, @NotNull Listener listener) {
        this.context = context;
        this.color = color;
        this.listener = listener;
    }

    @Nullable
    public final String getColor() {
        return this.color;
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    @NotNull
    public final Listener getListener() {
        return this.listener;
    }

    /**
     * Declares no methods of its own; the onItemClick(position, item) call made on a title tap
     * comes from BaseListener.
     */
    public interface Listener extends BaseListener {
    }
}
