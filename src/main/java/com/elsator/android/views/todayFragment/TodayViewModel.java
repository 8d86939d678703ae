/*
 * Sits between a fragment and TodayModule. It creates the module with itself as the listener and
 * passes each result on to the fragment after a non-null check, which means the fragment must
 * implement TodayModule.Listener.
 */
package com.elsator.android.views.todayFragment;

import com.elsator.android.data.model.TodayHomeApiResponse;
import com.elsator.android.views.base.BaseFragment;
import com.elsator.android.views.base.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class TodayViewModel extends BaseViewModel implements TodayModule.Listener {
    private final TodayModule.Listener listener;
    private final TodayModule module;

    public TodayViewModel(BaseFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.module = new TodayModule(this);
        // The cast throws ClassCastException if the fragment does not implement
        // TodayModule.Listener.
        this.listener = (TodayModule.Listener) fragment;
    }

    public final void getHomeToday() {
        this.module.getHomeToday();
    }

    @Override
    public void onTodayHomeAPIFailure(int code, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.listener.onTodayHomeAPIFailure(code, message);
    }

    @Override
    public void onTodayHomeAPISuccess(TodayHomeApiResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        this.listener.onTodayHomeAPISuccess(response);
    }
}
