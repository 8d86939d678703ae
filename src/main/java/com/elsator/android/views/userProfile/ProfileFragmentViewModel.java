/*
 * Connects a fragment to ProfileFragmentModule. It builds the module with itself as the listener
 * and exposes request methods that pass straight through to the module. It also forwards every
 * module callback to the fragment after non-null checks on the object arguments. When online, the
 * module delivers results on the main thread. When offline, it delivers them synchronously, so in
 * that case the fragment's callbacks run on the thread that made the request.
 */
package com.elsator.android.views.userProfile;

import com.elsator.android.data.model.BasicResponse;
import com.elsator.android.data.model.BulkDeleteRequest;
import com.elsator.android.data.model.QualityRateBody;
import com.elsator.android.data.model.User;
import com.elsator.android.data.model.VideoContentUnitsApiResponse;
import com.elsator.android.views.base.BaseFragment;
import com.elsator.android.views.base.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileFragmentViewModel extends BaseViewModel
        implements ProfileFragmentModule.Listener {
    /**
     * The fragment, cast to the module's listener interface. It receives every forwarded result.
     */
    private final ProfileFragmentModule.Listener listener;
    /**
     * Created with this view model as its listener, so every module result passes through here
     * first.
     */
    private final ProfileFragmentModule module;

    public ProfileFragmentViewModel(BaseFragment activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.module = new ProfileFragmentModule(this);
        // The cast throws ClassCastException if the fragment does not implement
        // ProfileFragmentModule.Listener.
        this.listener = (ProfileFragmentModule.Listener) activity;
    }

    /**
     * A null ids throws here, before it reaches the module.
     */
    public final void bulkDelete(BulkDeleteRequest ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        this.module.bulkDelete(ids);
    }

    /**
     * page is passed unchanged, and the module turns it into the "page" query value.
     */
    public final void fetchUserVideoContentUnits(int userId, int page) {
        this.module.fetchUserVideoContentUnits(userId, page);
    }

    /**
     * Both arguments are checked here and again in the module. They come back unchanged on
     * failure.
     */
    public final void followUnfollowUser(User user, String action) {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(action, "action");
        this.module.followUnfollowUser(user, action);
    }

    @Override
    public void onBulkCategoryUpdateAPIFailure(int code, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.listener.onBulkCategoryUpdateAPIFailure(code, message);
    }

    /**
     * Carries no payload. The module reports success only after a non-null body arrived.
     */
    @Override
    public void onBulkCategoryUpdateAPISuccess() {
        this.listener.onBulkCategoryUpdateAPISuccess();
    }

    @Override
    public void onBulkDeleteAPIFailure(int code, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.listener.onBulkDeleteAPIFailure(code, message);
    }

    @Override
    public void onBulkDeleteAPISuccess(BasicResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        this.listener.onBulkDeleteAPISuccess(response);
    }

    /**
     * user and action are the values the caller passed to followUnfollowUser, not data from the
     * response.
     */
    @Override
    public void onUserFollowUnfollowFailure(
            int code,
            String message,
            User user,
            String action
    ) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(action, "action");
        this.listener.onUserFollowUnfollowFailure(code, message, user, action);
    }

    /**
     * response is the user returned by the API. The module has already updated the cached
     * following count.
     */
    @Override
    public void onUserFollowUnfollowSuccess(User response, String action) {
        Intrinsics.checkNotNullParameter(response, "response");
        Intrinsics.checkNotNullParameter(action, "action");
        this.listener.onUserFollowUnfollowSuccess(response, action);
    }

    @Override
    public void onUserQualityRatedAPIFailure(int code, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.listener.onUserQualityRatedAPIFailure(code, message);
    }

    @Override
    public void onUserQualityRatedAPISuccess(User response) {
        Intrinsics.checkNotNullParameter(response, "response");
        this.listener.onUserQualityRatedAPISuccess(response);
    }

    /**
     * Also receives failures from the module's fetchProfile, which reports through the same pair.
     */
    @Override
    public void onUserVideoContentUnitsAPIFailure(int code, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.listener.onUserVideoContentUnitsAPIFailure(code, message);
    }

    @Override
    public void onUserVideoContentUnitsAPISuccess(VideoContentUnitsApiResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        this.listener.onUserVideoContentUnitsAPISuccess(response);
    }

    public final void qualityRateUser(int userId, QualityRateBody body) {
        Intrinsics.checkNotNullParameter(body, "body");
        this.module.qualityRateUser(userId, body);
    }

    /**
     * Both ids are passed as they are, and the module wraps them into the request body.
     */
    public final void updateBulkCategory(int categoryId, int subCategoryId) {
        this.module.updateBulkCategory(categoryId, subCategoryId);
    }
}
