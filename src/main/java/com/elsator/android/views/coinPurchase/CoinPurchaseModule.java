package com.elsator.android.views.coinPurchase;

import com.elsator.android.data.api.AppDisposable;
import com.elsator.android.data.api.CallbackWrapper;
import com.elsator.android.data.model.CreateOrderRequestBody;
import com.elsator.android.data.model.CreateOrderResponse;
import com.elsator.android.data.model.InitiatePaymentRequestBody;
import com.elsator.android.data.model.InitiatePaymentResponse;
import com.elsator.android.data.model.Order;
import com.elsator.android.data.model.PremiumPlanApiResponse;
import com.elsator.android.data.model.VerifyPaymentRequestBody;
import com.elsator.android.network.ConnectivityReceiver;
import com.elsator.android.network.HTTPStatus;
import com.elsator.android.views.base.BaseModule;

import h.a.b0.a.a;
import h.a.c0.c;
import h.a.u;

import java.util.HashMap;

import k.o.c.i_2;

import retrofit2.Response;

/**
 * Each call ends in exactly one callback of its pair: success with a non-null body, or failure
 * with a code and message. The module does not enforce the order createOrder, initiatePayment,
 * verifyPayment; callers must.
 */
public final class CoinPurchaseModule extends BaseModule {
    private final Listener listener;

    public interface Listener {
        void onCreateOrderFailure(int error, String errorMsg);

        void onCreateOrderSuccess(CreateOrderResponse createOrderResponse);

        void onGetPremiumCoinsFailure(int error, String errorMsg);

        void onGetPremiumCoinsSuccess(PremiumPlanApiResponse response);

        void onInitiatePaymentFailure(int error, String errorMsg);

        void onInitiatePaymentSuccess(InitiatePaymentResponse response);

        void onVerifyPaymentFailure(int error, String errorMsg);

        void onVerifyPaymentSuccess(Order orderResponse);

        /**
         * Do-nothing counterparts of the Listener callbacks. The interface does not call them by
         * itself, so an implementation has to forward to them explicitly.
         */
        public static final class DefaultImpls {
            public static void onCreateOrderFailure(Listener listener, int code, String message) {
                i_2.f(message, "message");
            }

            public static void onCreateOrderSuccess(Listener listener, CreateOrderResponse createOrderResponse) {
                i_2.f(createOrderResponse, "response");
            }

            public static void onGetPremiumCoinsFailure(Listener listener, int code, String message) {
                i_2.f(message, "message");
            }

            public static void onGetPremiumCoinsSuccess(Listener listener, PremiumPlanApiResponse response) {
                i_2.f(response, "response");
            }

            public static void onInitiatePaymentFailure(Listener listener, int code, String message) {
                i_2.f(message, "message");
            }

            public static void onInitiatePaymentSuccess(Listener listener, InitiatePaymentResponse response) {
                i_2.f(response, "response");
            }

            public static void onVerifyPaymentFailure(Listener listener, int code, String message) {
                i_2.f(message, "message");
            }

            public static void onVerifyPaymentSuccess(Listener listener, Order orderResponse) {
                i_2.f(orderResponse, "response");
            }
        }
    }

    public CoinPurchaseModule(Listener listener) {
        i_2.f(listener, "listener");
        this.listener = listener;
    }

    public final Listener getListener() {
        return listener;
    }

    /**
     * The offline check reports CONNECTION_OFF on the calling thread and sends no request.
     */
    public final void createOrder(int planId) {
        if (!ConnectivityReceiver.Companion.isConnected(getMContext())) {
            Listener listener = this.listener;
            HTTPStatus httpStatus = HTTPStatus.CONNECTION_OFF;
            listener.onCreateOrderFailure(httpStatus.getCode(), httpStatus.getMessage());
            return;
        }
        HashMap parameters = new HashMap();
        AppDisposable mAppDisposable = getMAppDisposable();
        // The request body gets null in its first field and the plan id in the second.
        u subscription = getMApiService().createOrder(new CreateOrderRequestBody(null, Integer.valueOf(planId))).subscribeOn(h.a.h0.a.c).observeOn(a.b()).subscribeWith(new CallbackWrapper<Response<CreateOrderResponse>>() {
            @Override
            public void onFailure(int error, String errorMsg) {
                i_2.f(errorMsg, "message");
                CoinPurchaseModule.this.getListener().onCreateOrderFailure(error, errorMsg);
            }

            @Override
            public void onSuccess(Response<CreateOrderResponse> t) {
                i_2.f(t, "t");
                // A response without a body counts as a failure and is reported as NO_CONTENT, so
                // the success callback never gets null.
                if (t.body() != null) {
                    Listener listener = CoinPurchaseModule.this.getListener();
                    Object o = t.body();
                    if (o != null) {
                        i_2.b(o, "t.body()!!");
                        listener.onCreateOrderSuccess((CreateOrderResponse) o);
                        return;
                    }
                    // body() is read twice and returns the same object both times, so this branch
                    // does not run after the check above.
                    i_2.k();
                    throw null;
                }
                Listener listener2 = CoinPurchaseModule.this.getListener();
                HTTPStatus httpStatus = HTTPStatus.NO_CONTENT;
                listener2.onCreateOrderFailure(httpStatus.getCode(), httpStatus.getMessage());
            }
        });
        i_2.b(subscription, "mApiService.createOrder(…     }\n                })");
        // The subscription is held only by the module's disposable, so disposing that cancels the
        // request and its callbacks.
        mAppDisposable.add((c) subscription);
    }

    /**
     * Precondition: getMLanguage() must be non-null. When it is null, no request is sent and the
     * method ends in i_2.k() and throw null, so it does not return normally and no listener
     * callback runs.
     */
    public final void getPremiumCoins() {
        if (!ConnectivityReceiver.Companion.isConnected(getMContext())) {
            Listener listener = this.listener;
            HTTPStatus httpStatus = HTTPStatus.CONNECTION_OFF;
            listener.onGetPremiumCoinsFailure(httpStatus.getCode(), httpStatus.getMessage());
            return;
        }
        HashMap parameters = new HashMap();
        String mLanguage = getMLanguage();
        if (mLanguage != null) {
            // The language goes out as the "lang" query parameter.
            parameters.put("lang", mLanguage);
            AppDisposable mAppDisposable = getMAppDisposable();
            u subscription = getMApiService().getPremiumCoins(parameters).subscribeOn(h.a.h0.a.c).observeOn(a.b()).subscribeWith(new CallbackWrapper<Response<PremiumPlanApiResponse>>() {
                @Override
                public void onFailure(int error, String errorMsg) {
                    i_2.f(errorMsg, "message");
                    CoinPurchaseModule.this.getListener().onGetPremiumCoinsFailure(error, errorMsg);
                }

                @Override
                public void onSuccess(Response<PremiumPlanApiResponse> t) {
                    i_2.f(t, "t");
                    if (t.body() != null) {
                        Listener listener = CoinPurchaseModule.this.getListener();
                        Object o = t.body();
                        if (o != null) {
                            i_2.b(o, "t.body()!!");
                            listener.onGetPremiumCoinsSuccess((PremiumPlanApiResponse) o);
                            return;
                        }
                        i_2.k();
                        throw null;
                    }
                    Listener listener2 = CoinPurchaseModule.this.getListener();
                    HTTPStatus httpStatus = HTTPStatus.NO_CONTENT;
                    listener2.onGetPremiumCoinsFailure(httpStatus.getCode(), httpStatus.getMessage());
                }
            });
            i_2.b(subscription, "mApiService.getPremiumCo…     }\n                })");
            mAppDisposable.add((c) subscription);
            return;
        }
        i_2.k();
        throw null;
    }

    /**
     * Builds the request from the response of a successful createOrder: its elsator order id, the
     * fixed string "razorpay" and its deal price.
     */
    public final void initiatePayment(CreateOrderResponse createOrderResponse) {
        i_2.f(createOrderResponse, "createOrderResponse");
        if (!ConnectivityReceiver.Companion.isConnected(getMContext())) {
            Listener listener = this.listener;
            HTTPStatus httpStatus = HTTPStatus.CONNECTION_OFF;
            listener.onInitiatePaymentFailure(httpStatus.getCode(), httpStatus.getMessage());
            return;
        }
        HashMap parameters = new HashMap();
        AppDisposable mAppDisposable = getMAppDisposable();
        u subscription = getMApiService().initiatePayment(new InitiatePaymentRequestBody(createOrderResponse.getElsatorOrderId(), "razorpay", createOrderResponse.getDealPrice())).subscribeOn(h.a.h0.a.c).observeOn(a.b()).subscribeWith(new CallbackWrapper<Response<InitiatePaymentResponse>>() {
            @Override
            public void onFailure(int error, String errorMsg) {
                i_2.f(errorMsg, "message");
                CoinPurchaseModule.this.getListener().onInitiatePaymentFailure(error, errorMsg);
            }

            @Override
            public void onSuccess(Response<InitiatePaymentResponse> t) {
                i_2.f(t, "t");
                if (t.body() != null) {
                    Listener listener = CoinPurchaseModule.this.getListener();
                    Object o = t.body();
                    if (o != null) {
                        i_2.b(o, "t.body()!!");
                        listener.onInitiatePaymentSuccess((InitiatePaymentResponse) o);
                        return;
                    }
                    i_2.k();
                    throw null;
                }
                Listener listener2 = CoinPurchaseModule.this.getListener();
                HTTPStatus httpStatus = HTTPStatus.NO_CONTENT;
                listener2.onInitiatePaymentFailure(httpStatus.getCode(), httpStatus.getMessage());
            }
        });
        i_2.b(subscription, "mApiService.initiatePaym…     }\n                })");
        mAppDisposable.add((c) subscription);
    }

    /**
     * The body is sent unchanged, and success yields the resulting Order.
     */
    public final void verifyPayment(VerifyPaymentRequestBody body) {
        i_2.f(body, "body");
        if (!ConnectivityReceiver.Companion.isConnected(getMContext())) {
            Listener listener = this.listener;
            HTTPStatus httpStatus = HTTPStatus.CONNECTION_OFF;
            listener.onVerifyPaymentFailure(httpStatus.getCode(), httpStatus.getMessage());
            return;
        }
        HashMap parameters = new HashMap();
        AppDisposable mAppDisposable = getMAppDisposable();
        u subscription = getMApiService().verifyPayment(body).subscribeOn(h.a.h0.a.c).observeOn(a.b()).subscribeWith(new CallbackWrapper<Response<Order>>() {
            @Override
            public void onFailure(int error, String errorMsg) {
                i_2.f(errorMsg, "message");
                CoinPurchaseModule.this.getListener().onVerifyPaymentFailure(error, errorMsg);
            }

            @Override
            public void onSuccess(Response<Order> t) {
                i_2.f(t, "t");
                if (t.body() != null) {
                    Listener listener = CoinPurchaseModule.this.getListener();
                    Object o = t.body();
                    if (o != null) {
                        i_2.b(o, "t.body()!!");
                        listener.onVerifyPaymentSuccess((Order) o);
                        return;
                    }
                    i_2.k();
                    throw null;
                }
                Listener listener2 = CoinPurchaseModule.this.getListener();
                HTTPStatus httpStatus = HTTPStatus.NO_CONTENT;
                listener2.onVerifyPaymentFailure(httpStatus.getCode(), httpStatus.getMessage());
            }
        });
        i_2.b(subscription, "mApiService.verifyPaymen…     }\n                })");
        mAppDisposable.add((c) subscription);
    }
}
