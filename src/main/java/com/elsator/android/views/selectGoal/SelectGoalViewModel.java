/*
 * Sits between the goal-selection activity and SelectGoalModule. It starts the objectives fetch
 * and the objective post, and relays all four module callbacks back to the activity unchanged. The
 * module holds this view model as its listener, and this view model holds the activity.
 */
package com.elsator.android.views.selectGoal;

import com.elsator.android.data.model.ObjectivesApiResponse;
import com.elsator.android.views.base.BaseActivity;
import com.elsator.android.views.base.BaseViewModel;

public final class SelectGoalViewModel extends BaseViewModel implements SelectGoalModule.IModuleListener {

    private final SelectGoalModule.IModuleListener listener;
    private final SelectGoalModule module;


    public SelectGoalViewModel(final BaseActivity baseActivity) {
        super();
        this.module = new SelectGoalModule(this);
        // The activity passed in must implement SelectGoalModule.IModuleListener, or construction
        // fails with ClassCastException.
        this.listener = (SelectGoalModule.IModuleListener) baseActivity;

    }

    public final SelectGoalModule.IModuleListener getListener() {
        return this.listener;
    }

    public final SelectGoalModule getModule() {
        return this.module;
    }

    public final void getObjectives() {
        this.module.getObjectives();
    }

    public void onObjectiveAPISuccess(ObjectivesApiResponse objectivesApiResponse) {
        this.listener.onObjectiveAPISuccess(objectivesApiResponse);
    }

    public void onObjectiveAPIFailure(final int errorCode, String message) {
        this.listener.onObjectiveAPIFailure(errorCode, message);
    }

    public void onPostOnboardingItemsFailure(final int errorCode, String message) {
        this.listener.onPostOnboardingItemsFailure(errorCode, message);
    }

    public void onPostOnboardingItemsSuccess() {
        this.listener.onPostOnboardingItemsSuccess();
    }

    /**
     * After this call, the activity hears back only through onPostOnboardingItemsSuccess or
     * onPostOnboardingItemsFailure, both on the main thread.
     */
    public final void postOnboardingItems(final int objectiveId) {
        this.module.postOnboardingItems(objectiveId);
    }

}
