/*
 * Connects a bottom-sheet dialog fragment to SelectSeriesForCreationDialogModule. The view model
 * creates the module with itself as the module's listener, forwards fetch requests to it, and
 * passes each success or failure callback unchanged to the fragment.
 */
package com.elsator.android.views.commentsDialog;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.elsator.android.data.model.SeriesApiResponse;
import com.elsator.android.views.base.BaseViewModel;

public final class SelectSeriesForCreationDialogViewModel extends BaseViewModel
        implements SelectSeriesForCreationDialogModule.Listener {
    /**
     * The field initializer passes this to the module before the constructor body runs, so module
     * results always come back to this view model first.
     */
    private final SelectSeriesForCreationDialogModule module = new SelectSeriesForCreationDialogModule(this);
    private final SelectSeriesForCreationDialogModule.Listener listener;

    public SelectSeriesForCreationDialogViewModel(BottomSheetDialogFragment fragment) {
        super();
        // The fragment must implement Listener; otherwise this cast throws ClassCastException
        // during construction.
        listener = (SelectSeriesForCreationDialogModule.Listener) fragment;
    }

    public final void fetchProfileSeries(int id, int pageNo) {
        module.fetchProfileSeries(id, pageNo);
    }

    public final SelectSeriesForCreationDialogModule.Listener getListener() {
        return listener;
    }

    public final SelectSeriesForCreationDialogModule getModule() {
        return module;
    }

    @Override
    public void onFetchProfileSeriesSuccess(SeriesApiResponse response) {
        listener.onFetchProfileSeriesSuccess(response);
    }

    @Override
    public void onFetchProfileSeriesFailure(int statusCode, String message) {
        listener.onFetchProfileSeriesFailure(statusCode, message);
    }
}
