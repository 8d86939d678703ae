/*
 * A view model that makes a NewAndHotInnerModule with itself as listener and passes each result
 * callback on, unchanged, to the fragment given at construction. The fragment must implement
 * NewAndHotInnerModule.Listener, or the cast in the constructor throws ClassCastException.
 */
package com.elsator.android.views.newAndHot;

import com.elsator.android.data.model.CategorySeriesApiResponse;
import com.elsator.android.views.base.BaseFragment;
import com.elsator.android.views.base.BaseViewModel;

public final class NewAndHotInnerViewModel extends BaseViewModel implements NewAndHotInnerModule.Listener {

    private final NewAndHotInnerModule.Listener listener;
    private final NewAndHotInnerModule module;

    public NewAndHotInnerViewModel(BaseFragment fragment) {
        super();
        // The module reports back to this view model, which then passes each result on to the
        // fragment.
        this.module = new NewAndHotInnerModule(this);
        this.listener = (NewAndHotInnerModule.Listener)fragment;
    }

    public final void fetchCategorySeries(int page) {
        this.module.fetchCategorySeries(page);
    }

    public void onNewAndHotAPISuccess(CategorySeriesApiResponse response) {
        this.listener.onNewAndHotAPISuccess(response);
    }

    public void onNewAndHotAPIFailure(int responseCode, String message) {
        this.listener.onNewAndHotAPIFailure(responseCode, message);
    }

}
