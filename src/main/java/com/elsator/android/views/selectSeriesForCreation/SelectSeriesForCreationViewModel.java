/*
 * Connects an activity to SelectSeriesForCreationModule. It builds the module with itself as
 * listener, forwards fetchProfileSeries to it, and passes both module callbacks unchanged to the
 * activity, which must also implement the module's Listener.
 */
package com.elsator.android.views.selectSeriesForCreation;

import com.elsator.android.data.model.SeriesApiResponse;
import com.elsator.android.views.base.BaseActivity;
import com.elsator.android.views.base.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class SelectSeriesForCreationViewModel extends BaseViewModel implements
        SelectSeriesForCreationModule.Listener {

    /**
     * The constructor casts the activity to this type, so an activity not implementing Listener
     * causes a ClassCastException.
     */
    private final SelectSeriesForCreationModule.Listener listener;
    /**
     * Created in the field initializer, before the listener field is assigned.
     */
    private final SelectSeriesForCreationModule module = new SelectSeriesForCreationModule(this);

    public SelectSeriesForCreationViewModel(BaseActivity baseActivity) {
        super();
        Intrinsics.checkNotNullParameter(baseActivity, "baseActivity");
        this.listener = (SelectSeriesForCreationModule.Listener) baseActivity;
    }

    /**
     * profileId and page are passed straight to the module in that order.
     */
    public final void fetchProfileSeries(int profileId, int page) {
        this.module.fetchProfileSeries(profileId, page);
    }

    public final SelectSeriesForCreationModule.Listener getListener() {
        return this.listener;
    }

    public final SelectSeriesForCreationModule getModule() {
        return this.module;
    }

    /**
     * Receives both network failures and the module's CONNECTION_OFF and NO_CONTENT failures, and
     * passes code and message through unchanged.
     */
    public void onFetchProfileSeriesFailure(int code, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.listener.onFetchProfileSeriesFailure(code, message);
    }

    /**
     * The response is null-checked and handed to the activity as is.
     */
    public void onFetchProfileSeriesSuccess(SeriesApiResponse seriesAPIResponse) {
        Intrinsics.checkNotNullParameter(seriesAPIResponse, "response");
        this.listener.onFetchProfileSeriesSuccess(seriesAPIResponse);
    }
}
