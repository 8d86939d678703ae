/*
 * Connects the host activity to GuideBookLevelUpModule. The module reports to this view model, and
 * the view model relays each success and failure unchanged to the activity passed in, which must
 * implement GuideBookLevelUpModule.Listener.
 */
package com.elsator.android.views.guideBookPopups;

import com.elsator.android.data.model.GuideBookApiResponse;
import com.elsator.android.views.base.BaseActivity;
import com.elsator.android.views.base.BaseViewModel;

public final class GuideBookLevelUpViewModel extends BaseViewModel implements GuideBookLevelUpModule.Listener {

    private final GuideBookLevelUpModule module = new GuideBookLevelUpModule(this);
    private final GuideBookLevelUpModule.Listener listener;

    public GuideBookLevelUpViewModel(BaseActivity fragment) {
        super();
        // The cast fails with ClassCastException during construction if the activity does not
        // implement the listener.
        listener = (GuideBookLevelUpModule.Listener) fragment;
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
