/*
 * Connects an activity to SelectSeriesModule. It creates the module with itself as listener,
 * forwards the two request methods to it, and passes each of the four module callbacks unchanged
 * to the activity, which must also implement IModuleListener.
 */
package com.elsator.android.views.selectSeries;

import com.elsator.android.data.model.SeriesApiResponse;
import com.elsator.android.views.base.BaseActivity;
import com.elsator.android.views.base.BaseViewModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class SelectSeriesViewModel extends BaseViewModel implements SelectSeriesModule.IModuleListener {

    /**
     * The activity given to the constructor, cast to the listener type; an activity that does not
     * implement IModuleListener makes the constructor throw ClassCastException.
     */
    private final SelectSeriesModule.IModuleListener listener;
    /**
     * Created before the constructor body runs, so the module already exists when listener is
     * assigned.
     */
    private final SelectSeriesModule module = new SelectSeriesModule(this);

    public SelectSeriesViewModel(BaseActivity baseActivity) {
        super();
        Intrinsics.checkNotNullParameter(baseActivity, "baseActivity");
        this.listener = (SelectSeriesModule.IModuleListener) baseActivity;
    }

    public final SelectSeriesModule.IModuleListener getListener() {
        return this.listener;
    }

    public final SelectSeriesModule getModule() {
        return this.module;
    }

    /**
     * No check on page here; a null language in the module makes this call throw.
     */
    public final void getOnboardingItems(int page) {
        this.module.getOnboardingItems(page);
    }

    public final void postOnboardingItems(ArrayList<Integer> ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        this.module.postOnboardingItems(ids);
    }

    /**
     * All four callbacks only null-check their arguments and hand them to the activity.
     */
    public void onOnboardingItemsFailure(int i, String str) {
        Intrinsics.checkNotNullParameter(str, "message");
        this.listener.onOnboardingItemsFailure(i, str);
    }

    public void onOnboardingItemsSuccess(SeriesApiResponse seriesAPIResponse) {
        Intrinsics.checkNotNullParameter(seriesAPIResponse, "response");
        this.listener.onOnboardingItemsSuccess(seriesAPIResponse);
    }

    public void onPostOnboardingItemsFailure(int i, String str) {
        Intrinsics.checkNotNullParameter(str, "message");
        this.listener.onPostOnboardingItemsFailure(i, str);
    }

    public void onPostOnboardingItemsSuccess() {
        this.listener.onPostOnboardingItemsSuccess();
    }
}
