/*
 * Renders a comparison of premium benefits from the shared base-class list. Each PremiumBenefits
 * item becomes an item_premium_benefits row with a title plus a free column and a plus column. Any
 * other item renders as a progress row. onBindViewHolder hands each benefit to setPremium, which
 * decides for each column whether to show an icon or text, then runs the base-class bind. No
 * listener is stored, and the pagination and scroll-back hooks do nothing.
 */
package com.elsator.android.views.commonAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.elsator.android.R;
import com.elsator.android.data.model.PremiumBenefits;

import kotlin.text.StringsKt;

public final class PremiumBenefitsAdapter extends BaseRecyclerViewAdapter<Object, BaseRecyclerViewAdapter.BaseViewHolder> {
    private final Context context;

    // Values "tick" and "cross" show an icon, anything else is shown as text.
    public final void setPremium(BaseRecyclerViewAdapter.BaseViewHolder holder, int position, PremiumBenefits benefits) {
        TextView tvBenefits = (AppCompatTextView) holder.getContainerView().findViewById(R.id.tvBenefits);
        if (tvBenefits != null) {
            // A null benefits object sets the title text to null.
            tvBenefits.setText(benefits != null ? benefits.getTitle() : null);
        }
        String free;
        // StringsKt.equals with true ignores case, so "tick", "Tick" and "TICK" all show
        // ic_tick_premium. The icon goes in the right-hand compound-drawable slot, and this branch
        // leaves the text as it was.
        if (benefits != null && (free = benefits.getFree()) != null && StringsKt.equals(free, "tick", true)) {
            AppCompatTextView tvFree = (AppCompatTextView) holder.getContainerView().findViewById(R.id.tvFree);
            if (tvFree != null) {
                tvFree.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tick_premium, 0);
            }
        } else if (benefits != null && (free = benefits.getFree()) != null && StringsKt.equals(free, "cross", true)) {
            AppCompatTextView tvFree = (AppCompatTextView) holder.getContainerView().findViewById(R.id.tvFree);
            if (tvFree != null) {
                tvFree.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_white, 0);
            }
        } else {
            // This fallback also covers a null benefits object or a null free value, both of which
            // set null text; unlike the icon branches it has no null check, so the layout must
            // contain tvFree.
            TextView tvFree = (AppCompatTextView) holder.getContainerView().findViewById(R.id.tvFree);
            tvFree.setText(benefits != null ? benefits.getFree() : null);
        }
        String plus;
        // The plus column follows the same three-way rule: "Cross" gives the close icon, while a
        // value such as "Unlimited" is shown as plain text.
        if (benefits != null && (plus = benefits.getPlus()) != null && StringsKt.equals(plus, "tick", true)) {
            AppCompatTextView tvPlus = (AppCompatTextView) holder.getContainerView().findViewById(R.id.tvPlus);
            if (tvPlus != null) {
                tvPlus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tick_premium, 0);
            }
        } else if (benefits != null && (plus = benefits.getPlus()) != null && StringsKt.equals(plus, "cross", true)) {
            AppCompatTextView tvPlus = (AppCompatTextView) holder.getContainerView().findViewById(R.id.tvPlus);
            if (tvPlus != null) {
                tvPlus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_white, 0);
            }
        } else {
            // As with tvFree, this fallback also receives null values and needs tvPlus to exist in
            // the layout.
            TextView tvPlus = (AppCompatTextView) holder.getContainerView().findViewById(R.id.tvPlus);
            tvPlus.setText(benefits != null ? benefits.getPlus() : null);
        }
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewAdapter.BaseViewHolder holder, int position) {
        Object item = getCommonItems().get(position);
        if (item instanceof PremiumBenefits) {
            setPremium(holder, position, (PremiumBenefits) item);
        }
        // The base-class bind runs after setPremium for every row, progress rows included.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // Only PremiumBenefits gives type 1; everything else gives 0, which onCreateViewHolder
        // inflates as item_progress.
        return getCommonItems().get(position) instanceof PremiumBenefits ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return getCommonItems().size();
    }

    @Override
    public BaseRecyclerViewAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Any type other than 1 falls to the progress layout.
        if (viewType != 1) {
            view = LayoutInflater.from(context).inflate(R.layout.item_progress, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_premium_benefits, parent, false);
        }
        return new BaseRecyclerViewAdapter.BaseViewHolder(view);
    }

    @Override
    public void onViewRecycled(BaseRecyclerViewAdapter.BaseViewHolder holder) {
    }

    @Override
    public void onPagination(int page, int pageSize) {
    }

    @Override
    public void onScrollBack(boolean isBackward) {
    }

    public final Context getContext() {
        return context;
    }

    public PremiumBenefitsAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * Declared here, but this class neither stores nor calls a Listener.
     */
    public interface Listener extends BaseRecyclerViewAdapter.BaseListener {
    }
}
