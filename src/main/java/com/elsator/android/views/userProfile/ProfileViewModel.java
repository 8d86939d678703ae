/*
 * Sits between an activity and ProfileModule. Request methods pass straight through to the module,
 * and because the view model registers itself as the module's listener, each callback comes back
 * here and is forwarded unchanged to the activity. The constructor wires both directions, so the
 * activity passed in must implement ProfileModule.Listener.
 */
package com.elsator.android.views.userProfile;

import com.elsator.android.data.model.BasicResponse;
import com.elsator.android.data.model.BulkDeleteRequest;
import com.elsator.android.data.model.QualityRateBody;
import com.elsator.android.data.model.User;
import com.elsator.android.data.model.VideoContentUnitsApiResponse;
import com.elsator.android.views.base.BaseActivity;
import com.elsator.android.views.base.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileViewModel extends BaseViewModel implements ProfileModule.Listener {
    /**
     * Created in the constructor with this view model as its listener, so the module's callbacks
     * land in the methods below.
     */
    private final ProfileModule module;
    /**
     * The activity cast to a listener; every callback ends here with its arguments unchanged.
     */
    private final ProfileModule.Listener listener;

    public final void fetchUserVideoContentUnits(int userId, int page) {
        this.module.fetchUserVideoContentUnits(userId, page);
    }

    public final void bulkDelete(BulkDeleteRequest ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        this.module.bulkDelete(ids);
    }

    public void onUserVideoContentUnitsAPISuccess(VideoContentUnitsApiResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        this.listener.onUserVideoContentUnitsAPISuccess(response);
    }

    public void onUserVideoContentUnitsAPIFailure(int statusCode, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.listener.onUserVideoContentUnitsAPIFailure(statusCode, message);
    }

    public void onBulkDeleteAPISuccess(BasicResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        this.listener.onBulkDeleteAPISuccess(response);
    }

    public void onBulkDeleteAPIFailure(int statusCode, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.listener.onBulkDeleteAPIFailure(statusCode, message);
    }

    public final void qualityRateUser(int userId, QualityRateBody body) {
        Intrinsics.checkNotNullParameter(body, "body");
        this.module.qualityRateUser(userId, body);
    }

    public void onUserQualityRatedAPISuccess(User response) {
        Intrinsics.checkNotNullParameter(response, "response");
        this.listener.onUserQualityRatedAPISuccess(response);
    }

    public void onUserQualityRatedAPIFailure(int statusCode, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.listener.onUserQualityRatedAPIFailure(statusCode, message);
    }

    public final void updateBulkCategory(int mainCategoryId,int subCategoryId)  {
        this.module.updateBulkCategory(mainCategoryId,subCategoryId);
    }

    /**
     * Has no argument to forward; the module calls this only after finding a non-null reply body.
     */
    public void onBulkCategoryUpdateAPISuccess() {
        this.listener.onBulkCategoryUpdateAPISuccess();
    }

    public void onBulkCategoryUpdateAPIFailure(int statusCode, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.listener.onBulkCategoryUpdateAPIFailure(statusCode, message);
    }

    /**
     * The module is created before the listener field is set. Forwarding still works because
     * module callbacks come only after a request method of this view model has been called. The
     * cast throws ClassCastException here if the activity does not implement
     * ProfileModule.Listener.
     */
    public ProfileViewModel(BaseActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.module = new ProfileModule((ProfileModule.Listener) this);
        this.listener = (ProfileModule.Listener)activity;
    }
}
