/*
 * Lists coin packs for purchase from the shared base-class list. Each PremiumCoin renders as an
 * item_coin row showing the coin count, a struck-through original price, a discounted price, a
 * popular badge and a buy button. Tapping the button calls Listener.onBuyClicked. addCoinInfo
 * appends Integer 8, which getItemViewType maps to type 8 and onCreateViewHolder inflates as
 * item_coin_details. Pagination and scroll-back events are passed straight on to the listener.
 */
package com.elsator.android.views.commonAdapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.elsator.android.R;
import com.elsator.android.data.model.PremiumCoin;

public final class PremiumCoinAdapter extends BaseRecyclerViewAdapter<Object, BaseRecyclerViewAdapter.BaseViewHolder> {
    private final Context context;
    private final Listener listener;

    // Appends the marker item that is rendered as the coin details row.
    public final void addCoinInfo() {
        // No duplicate check is made, so each call appends one more details row.
        getCommonItems().add(Integer.valueOf(8));
        // notifyDataSetChanged makes the whole list rebind, not only the new row.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewAdapter.BaseViewHolder holder, int position) {
        Object dataItem = getCommonItems().get(position);
        if (dataItem instanceof PremiumCoin) {
            final PremiumCoin coin = (PremiumCoin) dataItem;
            int nCoins = coin.getNCoins();
            Integer originalPrice = coin.getOriginalPrice();
            // A null price shows as 0; for example, a null originalPrice passes "0" into the
            // orig_amount format.
            int origAmount = originalPrice != null ? originalPrice.intValue() : 0;
            Integer discountedPrice = coin.getDiscountedPrice();
            int discAmount = discountedPrice != null ? discountedPrice.intValue() : 0;
            TextView tvCoin = (AppCompatTextView) holder.getContainerView().findViewById(R.id.tvCoin);
            if (tvCoin != null) {
                // The count and both prices go through string resources, with the number passed as
                // a String format argument.
                tvCoin.setText(context.getString(R.string.n_coins, String.valueOf(nCoins)));
            }
            TextView tvOrigAmount = (AppCompatTextView) holder.getContainerView().findViewById(R.id.tvOrigAmount);
            if (tvOrigAmount != null) {
                tvOrigAmount.setText(context.getString(R.string.orig_amount, String.valueOf(origAmount)));
            }
            TextView strikeView = (AppCompatTextView) holder.getContainerView().findViewById(R.id.tvOrigAmount);
            if (strikeView != null) {
                TextView flagsView = (AppCompatTextView) holder.getContainerView().findViewById(R.id.tvOrigAmount);
                Integer flags = flagsView != null ? flagsView.getPaintFlags() : null;
                if (flags == null) {
                    throw new NullPointerException();
                }
                // OR-ing in STRIKE_THRU_TEXT_FLAG adds strike-through while keeping the existing
                // paint flags; repeating it on rebind leaves the flags unchanged.
                strikeView.setPaintFlags(flags.intValue() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            TextView tvDiscAmount = (AppCompatTextView) holder.getContainerView().findViewById(R.id.tvDiscAmount);
            if (tvDiscAmount != null) {
                tvDiscAmount.setText(context.getString(R.string.amount, String.valueOf(discAmount)));
            }
            TextView tvPopular = (AppCompatTextView) holder.getContainerView().findViewById(R.id.tvPopular);
            if (tvPopular != null) {
                // The badge visibility is set on every bind, so a reused row never keeps the
                // previous coin's badge; GONE also removes the badge's space.
                tvPopular.setVisibility(coin.isPopular() ? View.VISIBLE : View.GONE);
            }
            Button buyBtn = (MaterialButton) holder.getContainerView().findViewById(R.id.buyBtn);
            if (buyBtn != null) {
                // The coin is captured at bind time, so a tap reports the coin bound to that row
                // at that moment.
                buyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getListener().onBuyClicked(coin);
                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getCommonItems().get(position);
        // Only an Integer equal to 8 gives type 8; every other item, including other integers,
        // gives 1.
        return item instanceof Integer && Integer.valueOf(8).equals(item) ? 8 : 1;
    }

    @Override
    public int getItemCount() {
        return getCommonItems().size();
    }

    @Override
    public BaseRecyclerViewAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Type 1 inflates item_coin and type 0 inflates item_progress; any other type, such as the
        // 8 from getItemViewType, inflates item_coin_details.
        if (viewType != 0) {
            if (viewType != 1) {
                view = LayoutInflater.from(context).inflate(R.layout.item_coin_details, parent, false);
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.item_coin, parent, false);
            }
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_progress, parent, false);
        }
        return new BaseRecyclerViewAdapter.BaseViewHolder(view);
    }

    @Override
    public void onPagination(int page, int pageSize) {
        // The adapter does no paging itself; the listener receives the page and page size.
        listener.onPagination(page, pageSize);
    }

    @Override
    public void onScrollBack(boolean isBackward) {
        listener.onScrollBack(isBackward);
    }

    public final Context getContext() {
        return context;
    }

    public final Listener getListener() {
        return listener;
    }

    public PremiumCoinAdapter(Context context, Listener listener) {
        super();
        this.context = context;
        this.listener = listener;
    }

    public interface Listener extends BaseRecyclerViewAdapter.BaseListener {

        /**
         * Receives the PremiumCoin whose buy button was tapped.
         */
        void onBuyClicked(PremiumCoin premiumCoin);
    }
}
