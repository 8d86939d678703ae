/*
 * Shows each string in a caller-supplied list as one plan row, inflated from item_premium_plans
 * with the text placed in tvBenefit. The list is kept by reference, so its contents at bind time
 * decide what appears.
 */
package com.elsator.android.views.commonAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.elsator.android.R;

import java.util.ArrayList;

import kotlinx.android.extensions.LayoutContainer;

public final class PremiumAnnualPlanItemAdapter extends RecyclerView.Adapter<PremiumAnnualPlanItemAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<String> items;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_premium_plans, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The text is taken from the holder's absolute adapter position rather than the position
        // argument.
        String benefit = items.get(holder.getAbsoluteAdapterPosition());
        TextView tvBenefit = (AppCompatTextView) holder.getContainerView().findViewById(R.id.tvBenefit);
        // No null check here, so item_premium_plans must contain a view with the id tvBenefit.
        tvBenefit.setText(benefit);
    }

    public final Context getContext() {
        return context;
    }

    public final ArrayList<String> getItems() {
        return items;
    }

    public PremiumAnnualPlanItemAdapter(Context context, ArrayList<String> items) {
        super();
        this.context = context;
        this.items = items;
    }

    /**
     * Keeps the root view so getContainerView can serve the findViewById lookup in
     * onBindViewHolder.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder implements LayoutContainer {
        private final View containerView;

        @Override
        public View getContainerView() {
            return containerView;
        }

        public ViewHolder(View containerView) {
            super(containerView);
            this.containerView = containerView;
        }
    }
}
