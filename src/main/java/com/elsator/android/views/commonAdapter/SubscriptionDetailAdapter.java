/*
 * Renders a list of subscription entries in a RecyclerView, where Integer entries become progress
 * rows and every other entry becomes a plan row. getItemViewType picks the row type from each
 * entry's class, onCreateViewHolder inflates the matching binding, and onBindViewHolder fills only
 * plan rows that hold a SubscriptionDetail. The edit action on a plan row reports its click to the
 * Listener along with the row's position and entry.
 */
package com.elsator.android.views.commonAdapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.elsator.android.data.model.SubscriptionDetail;
import com.elsator.android.databinding.ItemProgressBinding;
import com.elsator.android.databinding.ItemSubcriptionPlanBinding;
import com.elsator.android.utils.CommonUtil;
import com.elsator.android.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Locale;

public final class SubscriptionDetailAdapter extends BaseRecyclerViewAdapter<Object, BaseRecyclerViewAdapter.BaseViewHolder> {

    private final Context context;
    /**
     * The list given to the constructor, returned as is by getItems(); rows are drawn from
     * getCommonItems() instead.
     */
    private final ArrayList<SubscriptionDetail> items;
    private final Listener listener;
    /**
     * Set once to the constant "release" and only exposed through getBuildType().
     */
    private final String buildType;

    public SubscriptionDetailAdapter(Context context, ArrayList<SubscriptionDetail> items, Listener listener) {
        super();
        this.context = context;
        this.items = items;
        this.listener = listener;
        // Copies the entries present now into the base adapter's list, so entries added to items
        // later do not appear as rows.
        getCommonItems().addAll(items);
        buildType = "release";
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewBinding binding;
        // Type 0 comes from getItemViewType for Integer entries; any other value gets the plan
        // layout.
        if (viewType == 0) {
            binding = ItemProgressBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        } else {
            binding = ItemSubcriptionPlanBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        }
        return new BaseViewHolder(binding);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the class of the entry decides the row type, so a non-Integer that is not a
        // SubscriptionDetail still gets a plan row, which onBindViewHolder then leaves unfilled.
        if (getCommonItems().get(position) instanceof Integer) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        return getCommonItems().size();
    }

    public final Listener getListener() {
        return listener;
    }

    public final ArrayList<SubscriptionDetail> getItems() {
        return items;
    }

    public final Context getContext() {
        return context;
    }

    public final String getBuildType() {
        return buildType;
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, int position) {
        Object dataItem = getCommonItems().get(position);
        // Both checks are needed because a plan binding could be reused at a position whose entry
        // is not a SubscriptionDetail.
        if ((dataItem instanceof SubscriptionDetail) && holder.getBinding() instanceof ItemSubcriptionPlanBinding) {
            ItemSubcriptionPlanBinding itemBinding = (ItemSubcriptionPlanBinding) holder.getBinding();
            itemBinding.tvStatus.setText(((SubscriptionDetail) dataItem).getStatus());

            boolean isAutopayEnabled = false;
            if (((SubscriptionDetail) dataItem).getAutopayStatus() != null) {
                // Lowercasing first makes the match case-insensitive, so "Active" or "ACTIVE" also
                // counts as enabled.
                isAutopayEnabled = kotlin.text.StringsKt.equals(((SubscriptionDetail) dataItem).getAutopayStatus()
                        .toLowerCase(Locale.ROOT), "active", false);
            }
            if (isAutopayEnabled) {
                itemBinding.tvAutopayStatus.setTextColor(Color.parseColor("#00C850"));
                itemBinding.tvEditSubs.setVisibility(View.VISIBLE);
            } else {
                itemBinding.tvAutopayStatus.setTextColor(Color.parseColor("#ffffff"));
                itemBinding.tvEditSubs.setVisibility(View.GONE);
            }

            // The edit handler is set only when the entry has both an autopay flag and a
            // subscription id. Otherwise it is cleared, so a recycled row does not keep the
            // previous entry's handler.
            if (((SubscriptionDetail) dataItem).isAutopayEnabled() != null &&
                    ((SubscriptionDetail) dataItem).getSubscriptionId() != null) {
                itemBinding.tvEditSubs.setOnClickListener(view -> onEditSubsClicked(this, holder, dataItem, view));
            } else {
                itemBinding.tvEditSubs.setOnClickListener(null);
            }
            itemBinding.tvPlan.setText(((SubscriptionDetail) dataItem).getType());

            // The autopay block is hidden when the status is null, which is also the case where
            // the edit action stays hidden.
            if (((SubscriptionDetail) dataItem).getAutopayStatus() != null) {
                itemBinding.autopayStatus.setVisibility(View.VISIBLE);
                itemBinding.tvAutopayStatus.setText(((SubscriptionDetail) dataItem).getAutopayStatus());
            } else {
                itemBinding.autopayStatus.setVisibility(View.GONE);
            }
            // Null dates become "" and the rest are trimmed, so the empty checks below also skip
            // blank values.
            String from = ((SubscriptionDetail) dataItem).getValidFrom() != null ?
                    kotlin.text.StringsKt.trim((CharSequence) ((SubscriptionDetail) dataItem).getValidFrom()).toString() : "";
            String till = ((SubscriptionDetail) dataItem).getValidTill() != null ?
                    kotlin.text.StringsKt.trim((CharSequence) ((SubscriptionDetail) dataItem).getValidTill()).toString() : "";
            // Date-only values get a time part appended before formatting
            if (CommonUtil.INSTANCE.textIsNotEmpty(from)) {
                // A trimmed 10-character value gets "T01:00:00+00:00" appended, which gives 25
                // characters. Longer values are passed through as they are.
                if (from.length() == 10) {
                    from = from + "T01:00:00+00:00";
                    itemBinding.tvValidFrom.setText(TimeUtils.getDisplayDateV1(from, context));
                } else {
                    itemBinding.tvValidFrom.setText(TimeUtils.getDisplayDateV1(from, context));
                }
            }
            if (CommonUtil.INSTANCE.textIsNotEmpty(till)) {
                if (till.length() == 10) {
                    till = till + "T01:00:00+00:00";
                    itemBinding.tvValidTill.setText(TimeUtils.getDisplayDateV1(till, context));
                } else {
                    itemBinding.tvValidTill.setText(TimeUtils.getDisplayDateV1(till, context));
                }
            }
        }
        // Runs for every row type, after any plan-specific binding.
        super.onBindViewHolder(holder, position);
    }

    private static void onEditSubsClicked(SubscriptionDetailAdapter adapter, BaseViewHolder holder, Object dataItem, View it) {
        // Reads the holder's absolute position when the click happens, not the position it was
        // bound at, so the reported index stays correct after the list shifts.
        adapter.listener.onItemClick(holder.getAbsoluteAdapterPosition(), dataItem);
    }

    public interface Listener extends BaseListener  {

    }

    @Override
    public void onPagination(int paginationAdapterType, int totalItemsCount) {

    }

    @Override
    public void onScrollBack(boolean show) {

    }

}
