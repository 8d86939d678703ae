/*
 * Connects an activity to a WorkshopDetailModule in both directions. Each request method hands its
 * argument straight to the module. The module reports back to this view model, which passes every
 * success or failure on unchanged to the activity. No request or response state is stored here;
 * the only state is the two final references.
 */
package com.elsator.android.views.workshop;

import com.elsator.android.data.model.CreateOrderResponse;
import com.elsator.android.data.model.InitiatePaymentResponse;
import com.elsator.android.data.model.Order;
import com.elsator.android.data.model.User;
import com.elsator.android.data.model.VerifyPaymentRequestBody;
import com.elsator.android.data.model.Workshop;
import com.elsator.android.views.base.BaseActivity;
import com.elsator.android.views.base.BaseViewModel;

public final class WorkshopDetailViewModel extends BaseViewModel implements WorkshopDetailModule.Listener {

    /**
     * Passing this makes the view model the module's listener, so every module result comes
     * through the overrides below before reaching the activity.
     */
    private final WorkshopDetailModule module = new WorkshopDetailModule(this);
    /**
     * This is the activity given to the constructor, cast to the listener interface; every
     * callback is relayed to it.
     */
    private final WorkshopDetailModule.Listener listener;

    public WorkshopDetailViewModel(BaseActivity activity) {
        super();
        // The cast throws ClassCastException unless the activity implements
        // WorkshopDetailModule.Listener, so only such activities can build this view model.
        listener = (WorkshopDetailModule.Listener) activity;
    }

    /**
     * Each override from here on calls the same method on the activity with the same arguments,
     * and adds no checks or changes.
     */
    @Override
    public void onWorkshopDetailAPISuccess(Workshop workshop) {
        listener.onWorkshopDetailAPISuccess(workshop);
    }

    @Override
    public void onWorkshopDetailAPIFailure(int errorCode, String message) {
        listener.onWorkshopDetailAPIFailure(errorCode, message);
    }

    @Override
    public void onCreateOrderSuccess(CreateOrderResponse response) {
        listener.onCreateOrderSuccess(response);
    }

    @Override
    public void onCreateOrderFailure(int errorCode, String message) {
        listener.onCreateOrderFailure(errorCode, message);
    }

    @Override
    public void onInitiatePaymentSuccess(InitiatePaymentResponse response) {
        listener.onInitiatePaymentSuccess(response);
    }

    @Override
    public void onInitiatePaymentFailure(int errorCode, String message) {
        listener.onInitiatePaymentFailure(errorCode, message);
    }

    @Override
    public void onVerifyPaymentSuccess(Order response) {
        listener.onVerifyPaymentSuccess(response);
    }

    @Override
    public void onVerifyPaymentFailure(int errorCode, String message) {
        listener.onVerifyPaymentFailure(errorCode, message);
    }

    @Override
    public void onUserFollowUnfollowSuccess(User user, String action) {
        listener.onUserFollowUnfollowSuccess(user, action);
    }

    @Override
    public void onUserFollowUnfollowFailure(int errorCode, String message, User user, String action) {
        // The user and action go to the activity together with the error code and message.
        listener.onUserFollowUnfollowFailure(errorCode, message, user, action);
    }

    @Override
    public void onWorkshopRegisteredSuccess(Workshop workshop) {
        listener.onWorkshopRegisteredSuccess(workshop);
    }

    @Override
    public void onWorkshopRegisteredFailure(int errorCode, String message) {
        listener.onWorkshopRegisteredFailure(errorCode, message);
    }

    /**
     * No request method returns a result; the outcome reaches the activity only through the
     * matching Listener callback.
     */
    public final void getWorkshopDetail(String slug) {
        module.getWorkshopDetail(slug);
    }

    public final void createOrder(int workshopId) {
        module.createOrder(workshopId);
    }

    /**
     * This takes a CreateOrderResponse, the same type onCreateOrderSuccess delivers.
     */
    public final void initiatePayment(CreateOrderResponse response) {
        module.initiatePayment(response);
    }

    public final void verifyPayment(VerifyPaymentRequestBody requestBody) {
        module.verifyPayment(requestBody);
    }

    public final void followUnfollowUser(User user, String action) {
        module.followUnfollowUser(user, action);
    }

    public final void registerWorkshop(Workshop workshop) {
        module.registerWorkshop(workshop);
    }
}
