/*
 * Passes topic requests from the activity to a SelectGoalTopicsModule and forwards each result
 * back to the activity unchanged. The activity acts as the final listener.
 */
package com.elsator.android.views.selectGoal;

import com.elsator.android.data.model.ObjectivesApiResponse;
import com.elsator.android.views.base.BaseActivity;
import com.elsator.android.views.base.BaseViewModel;

public final class SelectGoalTopicsViewModel extends BaseViewModel implements SelectGoalTopicsModule.IModuleListener {

    private final SelectGoalTopicsModule.IModuleListener listener;
    private final SelectGoalTopicsModule module;


    public SelectGoalTopicsViewModel(final BaseActivity baseActivity) {
        super();
        // The view model registers itself as the module's listener, so every module result comes
        // through it before reaching the activity.
        this.module = new SelectGoalTopicsModule(this);
        // The activity must implement SelectGoalTopicsModule.IModuleListener. Otherwise the cast
        // throws ClassCastException while the view model is being built.
        this.listener = (SelectGoalTopicsModule.IModuleListener) baseActivity;
    }

    public final SelectGoalTopicsModule.IModuleListener getListener() {
        return this.listener;
    }

    public final SelectGoalTopicsModule getModule() {
        return this.module;
    }

    public final void getObjectiveTopics(final int objectiveId) {
        this.module.getObjectiveTopics(objectiveId);
    }

    public void onObjectiveTopicsAPISuccess(ObjectivesApiResponse objectivesApiResponse) {
        this.listener.onObjectiveTopicsAPISuccess(objectivesApiResponse);
    }

    public void onObjectiveTopicsAPIFailure(final int errorCode, String message) {
        this.listener.onObjectiveTopicsAPIFailure(errorCode, message);
    }
}
