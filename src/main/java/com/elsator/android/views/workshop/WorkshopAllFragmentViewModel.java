/*
 * Sits between a fragment and WorkshopAllFragmentModule, forwarding UI requests to the module and
 * each module result to the fragment unchanged. It registers itself as the module's listener, so
 * the module never holds the fragment directly.
 */
package com.elsator.android.views.workshop;

import com.elsator.android.data.model.Workshop;
import com.elsator.android.data.model.WorkshopAllApiResponse;
import com.elsator.android.views.base.BaseFragment;
import com.elsator.android.views.base.BaseViewModel;

public final class WorkshopAllFragmentViewModel extends BaseViewModel
        implements WorkshopAllFragmentModule.Listener {

    private final WorkshopAllFragmentModule.Listener listener;
    /**
     * Initialized before the constructor body runs, so the listener field is not yet set here; the
     * module only stores the reference, and callbacks arrive only after a request is made.
     */
    private final WorkshopAllFragmentModule module = new WorkshopAllFragmentModule(this);

    public WorkshopAllFragmentViewModel(BaseFragment fragment) {
        super();
        // The fragment must implement the module's Listener, or a ClassCastException is thrown at
        // construction.
        listener = (WorkshopAllFragmentModule.Listener) fragment;
    }

    public final void getAllWorkshop(int page) {
        module.getAllWorkshop(page);
    }

    public final void registerWorkshop(Workshop workshop) {
        module.registerWorkshop(workshop);
    }

    @Override
    public void onWorkshopAllAPISuccess(WorkshopAllApiResponse response) {
        listener.onWorkshopAllAPISuccess(response);
    }

    @Override
    public void onWorkshopAllAPIFailure(int httpCode, String message) {
        listener.onWorkshopAllAPIFailure(httpCode, message);
    }

    @Override
    public void onWorkshopRegisteredSuccess(Workshop workshop) {
        listener.onWorkshopRegisteredSuccess(workshop);
    }

    @Override
    public void onWorkshopRegisteredFailure(int httpCode, String message) {
        listener.onWorkshopRegisteredFailure(httpCode, message);
    }
}
