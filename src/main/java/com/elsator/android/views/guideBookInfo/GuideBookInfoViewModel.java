/*
 * Connects a fragment to GuideBookInfoModule. The view model registers itself as the module's
 * listener and forwards each success or failure callback unchanged to the fragment, which must
 * implement GuideBookInfoModule.Listener.
 */
package com.elsator.android.views.guideBookInfo;

import com.elsator.android.data.model.GuideBookApiResponse;
import com.elsator.android.views.base.BaseFragment;
import com.elsator.android.views.base.BaseViewModel;

public final class GuideBookInfoViewModel extends BaseViewModel implements GuideBookInfoModule.Listener {

    private final GuideBookInfoModule module = new GuideBookInfoModule(this);
    private final GuideBookInfoModule.Listener listener;

    public GuideBookInfoViewModel(BaseFragment fragment) {
        super();
        // The cast throws ClassCastException here if the fragment does not implement the listener
        // interface.
        listener = (GuideBookInfoModule.Listener) fragment;
    }

    public final void getGuideBook(String slug) {
        module.getGuideBook(slug);
    }

    @Override
    public void onGuideBookAPISuccess(GuideBookApiResponse response) {
        listener.onGuideBookAPISuccess(response);
    }

    @Override
    public void onGuideBookAPIFailure(int code, String message) {
        listener.onGuideBookAPIFailure(code, message);
    }
}
