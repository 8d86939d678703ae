/*
 * Shows a list of topic strings, one item_workshop_topic row each, and tints every row's vBar with
 * the adapter's color when one is given. The items list and color are fixed at construction; the
 * view holder only keeps its root view, so each bind looks child views up from it.
 */
package com.elsator.android.views.commonAdapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.elsator.android.R;
import com.elsator.android.utils.CommonUtil;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.android.extensions.LayoutContainer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

public final class WorkshopTopicsAdapter extends RecyclerView.Adapter<WorkshopTopicsAdapter.ViewHolder> {
    @NotNull
    private final Context context;
    @NotNull
    private final ArrayList<String> items;
    @Nullable
    private final String color;

    public WorkshopTopicsAdapter(@NotNull Context context, @NotNull ArrayList<String> items, @Nullable String color) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(items, "items");
        this.context = context;
        this.items = items;
        this.color = color;
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    @NotNull
    public final ArrayList<String> getItems() {
        return this.items;
    }

    @Nullable
    public final String getColor() {
        return this.color;
    }

    /**
     * Reads the list passed in the constructor, so changes made to that list are seen here once
     * the adapter is notified.
     */
    public int getItemCount() {
        return this.items.size();
    }

    @NotNull
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_workshop_topic, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ViewHolder(view);
    }

    public void onBindViewHolder(@NotNull ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Looks the item up by the holder's absolute adapter position, not by the position
        // argument.
        Object item = this.items.get(holder.getAbsoluteAdapterPosition());
        Intrinsics.checkNotNullExpressionValue(item, "items[holder.absoluteAdapterPosition]");
        String item2 = (String) item;
        TextView tvBenefit = (AppCompatTextView)  holder.getContainerView().findViewById(R.id.tvBenefit);
        Intrinsics.checkNotNullExpressionValue(tvBenefit, "holder?.tvBenefit");
        tvBenefit.setText(item2);
        CommonUtil commonUtil = CommonUtil.INSTANCE;
        // The color is parsed again on every bind, and Color.parseColor throws for a non-empty
        // string it cannot parse.
        if (commonUtil.textIsNotEmpty(this.color)) {
             View vBar = holder.getContainerView().findViewById(R.id.vBar);
            Intrinsics.checkNotNullExpressionValue(vBar, "holder.vBar");
            vBar.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(this.color)));
        }

    }

    // Default-argument bridge: bit 4 in the mask means color was omitted
    public WorkshopTopicsAdapter(@NotNull Context context, @NotNull ArrayList items, String color, int mask, DefaultConstructorMarker marker) {
        // With mask 4 the color argument is ignored and null is used; with mask 0 it is kept; the
        // other bits have no effect.
        this(context, items, (mask & 4) != 0 ? null : color);
    }

    /**
     * Implements LayoutContainer by keeping the inflated root, which onBindViewHolder searches for
     * tvBenefit and vBar.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder implements LayoutContainer {
        @NotNull
        private final View containerView;

        @NotNull
        public View getContainerView() {
            return this.containerView;
        }

        public ViewHolder(@NotNull View containerView) {
            super(containerView);
            Intrinsics.checkNotNullParameter(containerView, "containerView");
            this.containerView = containerView;
        }
    }
}
