/*
 * Connects an activity to CoinPurchaseModule. Its request methods forward to a module that it
 * creates with itself as the listener, and it passes every Listener callback unchanged to the
 * activity. Results therefore travel from the module to this view model to the activity, and on
 * the main thread for any result that follows a network call.
 */
package com.elsator.android.views.coinPurchase;

import com.elsator.android.data.model.CreateOrderResponse;
import com.elsator.android.data.model.InitiatePaymentResponse;
import com.elsator.android.data.model.Order;
import com.elsator.android.data.model.PremiumPlanApiResponse;
import com.elsator.android.data.model.VerifyPaymentRequestBody;
import com.elsator.android.views.base.BaseActivity;
import com.elsator.android.views.base.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class CoinPurchaseViewModel extends BaseViewModel implements CoinPurchaseModule.Listener {
    private final CoinPurchaseModule module;
    /**
     * This is the activity passed to the constructor, cast to Listener; an activity that does not
     * implement Listener throws ClassCastException at construction.
     */
    private final CoinPurchaseModule.Listener listener;

    public CoinPurchaseViewModel(BaseActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The module gets this before the listener field is set; the module only calls back from
        // its request methods, and those can run only after construction ends.
        this.module = new CoinPurchaseModule(this);
        this.listener = (CoinPurchaseModule.Listener) activity;
    }

    public final void createOrder(int planId) {
        // Connectivity checks and the request itself happen in the module; the result comes back
        // through the callbacks below.
        this.module.createOrder(planId);
    }

    public final void getPremiumCoins() {
        this.module.getPremiumCoins();
    }

    public final void initiatePayment(CreateOrderResponse createOrderResponse) {
        Intrinsics.checkNotNullParameter(createOrderResponse, "createOrderResponse");
        this.module.initiatePayment(createOrderResponse);
    }

    @Override
    public void onCreateOrderFailure(int error, String errorMsg) {
        Intrinsics.checkNotNullParameter(errorMsg, "message");
        this.listener.onCreateOrderFailure(error, errorMsg);
    }

    @Override
    public void onCreateOrderSuccess(CreateOrderResponse createOrderResponse) {
        Intrinsics.checkNotNullParameter(createOrderResponse, "response");
        // Callers typically pass this response on to initiatePayment, whose request is built from
        // its order id and deal price.
        this.listener.onCreateOrderSuccess(createOrderResponse);
    }

    @Override
    public void onGetPremiumCoinsFailure(int error, String errorMsg) {
        Intrinsics.checkNotNullParameter(errorMsg, "message");
        this.listener.onGetPremiumCoinsFailure(error, errorMsg);
    }

    @Override
    public void onGetPremiumCoinsSuccess(PremiumPlanApiResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        this.listener.onGetPremiumCoinsSuccess(response);
    }

    @Override
    public void onInitiatePaymentFailure(int error, String errorMsg) {
        Intrinsics.checkNotNullParameter(errorMsg, "message");
        this.listener.onInitiatePaymentFailure(error, errorMsg);
    }

    @Override
    public void onInitiatePaymentSuccess(InitiatePaymentResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        this.listener.onInitiatePaymentSuccess(response);
    }

    @Override
    public void onVerifyPaymentFailure(int error, String errorMsg) {
        Intrinsics.checkNotNullParameter(errorMsg, "message");
        this.listener.onVerifyPaymentFailure(error, errorMsg);
    }

    @Override
    public void onVerifyPaymentSuccess(Order orderResponse) {
        Intrinsics.checkNotNullParameter(orderResponse, "response");
        this.listener.onVerifyPaymentSuccess(orderResponse);
    }

    public final void verifyPayment(VerifyPaymentRequestBody body) {
        // A null body fails here before the module checks it again.
        Intrinsics.checkNotNullParameter(body, "body");
        this.module.verifyPayment(body);
    }
}
