/*
 * Sends the two payment steps for a premium purchase to the API service: it creates an order for a
 * chosen premium item, then starts a payment for that order. Each request runs on an IO thread,
 * and its result is delivered on the Android main thread. Every outcome goes to the single
 * Listener given at construction, including HTTP failures, empty bodies and the offline case. The
 * same Listener instance must be set up before either request is made.
 */
package com.elsator.android.views.dialogs;

import com.elsator.android.data.api.CallbackWrapper;
import com.elsator.android.data.model.CreateOrderRequestBody;
import com.elsator.android.data.model.CreateOrderResponse;
import com.elsator.android.data.model.InitiatePaymentRequestBody;
import com.elsator.android.data.model.InitiatePaymentResponse;
import com.elsator.android.data.model.PremiumItem;
import com.elsator.android.network.ConnectivityReceiver;
import com.elsator.android.network.HTTPStatus;
import com.elsator.android.views.base.BaseModule;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import retrofit2.Response;

public final class PremiumDialogModule extends BaseModule {

    /**
     * Receives every success and failure callback from both requests. It is fixed at construction
     * and never swapped.
     */
    private final Listener listener;

    public PremiumDialogModule(Listener listener) {
        super();
        this.listener = listener;
    }

    public final Listener getListener() {
        return listener;
    }

    /**
     * Creates an order for the item's id. The listener gets exactly one of the two create-order
     * callbacks: success with the parsed body, or failure with a code and message.
     */
    public final void createOrder(PremiumItem premiumItem) {

        // When there is no connection, no request is built and the failure callback fires
        // synchronously with the connection-off status.
        if (ConnectivityReceiver.Companion.isConnected(getMContext())) {

            // An empty map is sent as the request's extra params argument.
            HashMap<String, String> params = new HashMap<>();

            // The subscription is added to the base module's disposable container, so disposing
            // that container also cancels this request.
            getMAppDisposable().add(
                getMApiService().createOrder(new CreateOrderRequestBody(premiumItem.getId()), params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new CallbackWrapper<Response<CreateOrderResponse>>() {
                        @Override
                        public void onSuccess(Response<CreateOrderResponse> t) {
                            // A successful response with a null body is reported as a failure with
                            // the no-content status instead of passing null to
                            // onCreateOrderSuccess.
                            if (t.body() != null) {
                                listener.onCreateOrderSuccess(t.body());
                            } else {
                                listener.onCreateOrderFailure(
                                    HTTPStatus.NO_CONTENT.getCode(),
                                    HTTPStatus.NO_CONTENT.getMessage()
                                );
                            }
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            // The code and message supplied by CallbackWrapper are forwarded
                            // unchanged.
                            listener.onCreateOrderFailure(code, message);
                        }

                    })
            );

        } else {
            listener.onCreateOrderFailure(
                HTTPStatus.CONNECTION_OFF.getCode(),
                HTTPStatus.CONNECTION_OFF.getMessage()
            );
        }
    }

    /**
     * Needs the response from a successful createOrder, because both the order id and the deal
     * price come from it. It follows the same offline, empty-body and failure paths as
     * createOrder, but uses the initiate-payment callbacks.
     */
    public final void initiatePayment(CreateOrderResponse createOrderResponse) {
        if (ConnectivityReceiver.Companion.isConnected(getMContext())) {

            HashMap<String, String> params = new HashMap<>();

            // The body pairs the server's order id with the fixed provider string and the deal
            // price. For example, an order response with deal price 199 sends 199 as the amount.
            getMAppDisposable().add(
                getMApiService().initiatePayment(
                    new InitiatePaymentRequestBody(
                    createOrderResponse.getElsatorOrderId(),
                    "razorpay",
                        createOrderResponse.getDealPrice()
                ), params
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new CallbackWrapper<Response<InitiatePaymentResponse>>() {
                        @Override
                        public void onSuccess(Response<InitiatePaymentResponse> t) {
                            if (t.body() != null) {
                                listener.onInitiatePaymentSuccess(t.body());
                            } else {
                                listener.onInitiatePaymentFailure(
                                    HTTPStatus.NO_CONTENT.getCode(),
                                    HTTPStatus.NO_CONTENT.getMessage()
                                );
                            }
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            listener.onInitiatePaymentFailure(code, message);
                        }

                    })
            );

        } else {
            listener.onInitiatePaymentFailure(
                HTTPStatus.CONNECTION_OFF.getCode(),
                HTTPStatus.CONNECTION_OFF.getMessage()
            );
        }
    }

    /**
     * Every method has an empty default, so an implementer overrides only the callbacks it needs.
     * Any callback it leaves out is silently dropped.
     */
    public interface Listener {
        default void onCreateOrderSuccess(CreateOrderResponse response) {}
        default void onCreateOrderFailure(int code, String message) {}

        default void onInitiatePaymentSuccess(InitiatePaymentResponse response) {}
        default void onInitiatePaymentFailure(int code, String message) {}
    }

}
