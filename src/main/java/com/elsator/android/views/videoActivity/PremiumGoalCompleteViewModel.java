/*
 * The view model sits between an activity and PremiumGoalCompleteModule. Request methods are
 * forwarded to the module. The module reports back to this object, which relays each of the eight
 * callbacks to the activity unchanged. The activity therefore has to implement
 * PremiumGoalCompleteModule.Listener.
 */
package com.elsator.android.views.videoActivity;

import com.elsator.android.data.model.Config;
import com.elsator.android.data.model.CreateOrderResponse;
import com.elsator.android.data.model.InitiatePaymentResponse;
import com.elsator.android.data.model.Order;
import com.elsator.android.data.model.VerifyPaymentRequestBody;
import com.elsator.android.views.base.BaseActivity;
import com.elsator.android.views.base.BaseViewModel;

public final class PremiumGoalCompleteViewModel extends BaseViewModel implements PremiumGoalCompleteModule.Listener {
    /**
     * This is the activity passed to the constructor, and every module callback ends up here.
     */
    private final PremiumGoalCompleteModule.Listener listener;
    /**
     * The module is created while the fields initialise, with this object as its listener.
     * Callbacks only follow a request made after construction, so the activity listener is set by
     * the time they arrive.
     */
    private final PremiumGoalCompleteModule module = new PremiumGoalCompleteModule(this);

    public PremiumGoalCompleteViewModel(BaseActivity baseActivity) {
        // The cast throws ClassCastException if the activity does not implement the Listener
        // interface.
        this.listener = (PremiumGoalCompleteModule.Listener) baseActivity;
    }

    public final void createOrder(int i) {
        this.module.createOrder(i);
    }

    public final void getConfig() {
        // This delegates to getConfig_2, which, unlike the other requests, does no connectivity
        // check.
        this.module.getConfig_2();
    }

    public final void initiatePayment(CreateOrderResponse createOrderResponse) {
        this.module.initiatePayment(createOrderResponse);
    }

    @Override
    public void onCreateOrderFailure(int code, String message) {
        this.listener.onCreateOrderFailure(code, message);
    }

    @Override
    public void onCreateOrderSuccess(CreateOrderResponse createOrderResponse) {
        this.listener.onCreateOrderSuccess(createOrderResponse);
    }

    @Override
    public void onGetConfigFailure(int code, String message) {
        this.listener.onGetConfigFailure(code, message);
    }

    @Override
    public void onGetConfigSuccess(Config config) {
        this.listener.onGetConfigSuccess(config);
    }

    @Override
    public void onInitiatePaymentFailure(int code, String message) {
        this.listener.onInitiatePaymentFailure(code, message);
    }

    @Override
    public void onInitiatePaymentSuccess(InitiatePaymentResponse initiatePaymentResponse) {
        this.listener.onInitiatePaymentSuccess(initiatePaymentResponse);
    }

    @Override
    public void onVerifyPaymentFailure(int code, String message) {
        this.listener.onVerifyPaymentFailure(code, message);
    }

    @Override
    public void onVerifyPaymentSuccess(Order order) {
        this.listener.onVerifyPaymentSuccess(order);
    }

    /**
     * The body is passed through untouched; the module sends it as given.
     */
    public final void verifyPayment(VerifyPaymentRequestBody verifyPaymentRequestBody) {
        this.module.verifyPayment(verifyPaymentRequestBody);
    }
}
