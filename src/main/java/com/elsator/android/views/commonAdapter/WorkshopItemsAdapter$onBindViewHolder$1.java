/*
 * A CountDownTimer that rewrites the holder's tvTimeLabel with a "starting in" message on every
 * tick and does nothing when it finishes.
 */
package com.elsator.android.views.commonAdapter;

import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.elsator.android.R;
import com.elsator.android.utils.CommonUtil;

import kotlin.jvm.internal.Ref.LongRef;

public final class WorkshopItemsAdapter$onBindViewHolder$1 extends CountDownTimer {
    public final WorkshopItemsAdapter adapter;
    public final BaseRecyclerViewAdapter.BaseViewHolder holder;
    public final LongRef diff;
    public WorkshopItemsAdapter$onBindViewHolder$1(WorkshopItemsAdapter adapter, BaseRecyclerViewAdapter.BaseViewHolder holder, LongRef diff, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.adapter = adapter;
        this.holder = holder;
        this.diff = diff;
    }
    /**
     * The label is looked up on each tick rather than cached, so a holder whose layout lacks
     * tvTimeLabel is skipped quietly instead of failing.
     */
    public void onTick(long millisUntilFinished) {
        TextView tvTimeLabel4 = (AppCompatTextView)holder.getContainerView().findViewById(R.id.tvTimeLabel);
        if (tvTimeLabel4 != null) {
            tvTimeLabel4.setText(adapter.getContext().getString(R.string.starting_in, CommonUtil.INSTANCE.getTimeRemaining(millisUntilFinished)));
        }
    }

    /**
     * The text from the last tick stays on screen.
     */
    public void onFinish() {

    }

}
