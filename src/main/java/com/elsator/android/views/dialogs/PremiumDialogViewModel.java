/*
 * Sits between a premium bottom sheet and PremiumDialogModule. Calls from the view go down to the
 * module, and the module's results come back through this class to the fragment, unchanged.
 */
package com.elsator.android.views.dialogs;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.elsator.android.data.model.CreateOrderResponse;
import com.elsator.android.data.model.InitiatePaymentResponse;
import com.elsator.android.data.model.PremiumItem;
import com.elsator.android.views.base.BaseViewModel;

public final class PremiumDialogViewModel extends BaseViewModel implements PremiumDialogModule.Listener {

    /**
     * The view model registers itself as the module's listener, so each module result passes
     * through the callbacks below.
     */
    private final PremiumDialogModule module = new PremiumDialogModule(this);
    private final PremiumDialogModule.Listener listener;

    public PremiumDialogViewModel(BottomSheetDialogFragment fragment) {
        super();
        // The fragment must implement PremiumDialogModule.Listener. If it doesn't, this cast
        // throws ClassCastException when the view model is constructed.
        listener = (PremiumDialogModule.Listener) fragment;
    }

    public final PremiumDialogModule getModule() {
        return module;
    }

    public final PremiumDialogModule.Listener getListener() {
        return listener;
    }

    public final void createOrder(PremiumItem premiumItem) {
        module.createOrder(premiumItem);
    }
    public final void initiatePayment(CreateOrderResponse createOrderResponse) {
        module.initiatePayment(createOrderResponse);
    }

    /**
     * Each override relays the call to the fragment with the same arguments and no filtering.
     */
    @Override
    public void onCreateOrderSuccess(CreateOrderResponse response) {
        listener.onCreateOrderSuccess(response);
    }

    @Override
    public void onCreateOrderFailure(int code, String message) {
        listener.onCreateOrderFailure(code, message);
    }

    @Override
    public void onInitiatePaymentSuccess(InitiatePaymentResponse response) {
        listener.onInitiatePaymentSuccess(response);
    }

    @Override
    public void onInitiatePaymentFailure(int code, String message) {
        listener.onInitiatePaymentFailure(code, message);
    }
}
