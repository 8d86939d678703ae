/*
 * Runs the coin purchase network calls (listing premium coin plans, creating an order, starting a
 * payment and verifying it) and reports every outcome to one Listener. Each public method first
 * checks connectivity and, when offline, calls its failure callback at once with CONNECTION_OFF
 * and sends nothing. Otherwise it builds the request, runs it on the io scheduler and observes it
 * on the Android main thread through a CallbackWrapper. That wrapper forwards errors, and turns a
 * response with a null body into a NO_CONTENT failure. Each subscription is added to the
 * AppDisposable from BaseModule. A purchase runs in order: createOrder's response feeds
 * initiatePayment, and verifyPayment takes a body the caller builds.
 */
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

public final class CoinPurchaseModule extends BaseModule {
    /**
     * Receives all results; callbacks that follow a network call arrive on the main thread because
     * of observeOn.
     */
    private final Listener listener;

    /**
     * Each operation has a pair of callbacks: failure gets an int code with a message, and success
     * gets the parsed response body.
     */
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
         * Static bodies that only null-check their message or response argument and do nothing
         * else; an implementor can delegate to them to get empty defaults.
         */
        public static final class DefaultImpls {
            public static void onCreateOrderFailure(Listener listener, int code, String message) {
                Intrinsics.checkNotNullParameter(message, "message");
            }

            public static void onCreateOrderSuccess(Listener listener, CreateOrderResponse createOrderResponse) {
                Intrinsics.checkNotNullParameter(createOrderResponse, "response");
            }

            public static void onGetPremiumCoinsFailure(Listener listener, int code, String message) {
                Intrinsics.checkNotNullParameter(message, "message");
            }

            public static void onGetPremiumCoinsSuccess(Listener listener, PremiumPlanApiResponse response) {
                Intrinsics.checkNotNullParameter(response, "response");
            }

            public static void onInitiatePaymentFailure(Listener listener, int code, String message) {
                Intrinsics.checkNotNullParameter(message, "message");
            }

            public static void onInitiatePaymentSuccess(Listener listener, InitiatePaymentResponse response) {
                Intrinsics.checkNotNullParameter(response, "response");
            }

            public static void onVerifyPaymentFailure(Listener listener, int code, String message) {
                Intrinsics.checkNotNullParameter(message, "message");
            }

            public static void onVerifyPaymentSuccess(Listener listener, Order orderResponse) {
                Intrinsics.checkNotNullParameter(orderResponse, "response");
            }
        }
    }

    public CoinPurchaseModule(Listener listener) {
        // A null listener is rejected here, so later callbacks through getListener() need no
        // check.
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    public final Listener getListener() {
        return listener;
    }

    public final void createOrder(int planId) {
        // The offline failure runs synchronously on the calling thread, before any request object
        // is built.
        if (!ConnectivityReceiver.Companion.isConnected(getMContext())) {
            Listener listener = this.listener;
            HTTPStatus httpStatus = HTTPStatus.CONNECTION_OFF;
            listener.onCreateOrderFailure(httpStatus.getCode(), httpStatus.getMessage());
            return;
        }
        // Sent empty; createOrder adds no query parameters.
        HashMap<String, String> parameters = new HashMap<>();
        AppDisposable mAppDisposable = getMAppDisposable();
        // The request body carries the plan id as its premium plan id.
        DisposableObserver subscription = getMApiService().createOrder(new CreateOrderRequestBody(Integer.valueOf(planId)), parameters).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new CallbackWrapper<Response<CreateOrderResponse>>() {
            @Override
            public void onFailure(int error, String errorMsg) {
                Intrinsics.checkNotNullParameter(errorMsg, "message");
                CoinPurchaseModule.this.getListener().onCreateOrderFailure(error, errorMsg);
            }

            @Override
            public void onSuccess(Response<CreateOrderResponse> t) {
                Intrinsics.checkNotNullParameter(t, "t");
                if (t.body() != null) {
                    Listener listener = CoinPurchaseModule.this.getListener();
                    Object o = t.body();
                    // body() is read a second time, so the throwNpe branch below runs only if that
                    // second read returns null after the first returned non-null.
                    if (o != null) {
                        Intrinsics.checkNotNullExpressionValue(o, "t.body()!!");
                        listener.onCreateOrderSuccess((CreateOrderResponse) o);
                        return;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                Listener listener2 = CoinPurchaseModule.this.getListener();
                HTTPStatus httpStatus = HTTPStatus.NO_CONTENT;
                listener2.onCreateOrderFailure(httpStatus.getCode(), httpStatus.getMessage());
            }
        });
        // Throws if subscribeWith returned null; the string is only the error message.
        Intrinsics.checkNotNullExpressionValue(subscription, "mApiService.createOrder(…     }\n                })");
        // Adding the observer to the AppDisposable keeps a handle to the subscription for as long
        // as the request is pending.
        mAppDisposable.add((Disposable) subscription);
    }

    /**
     * Precondition: getMLanguage() must be non-null. When it is null, no request is sent and the
     * method ends in Intrinsics.throwNpe() and throw null, so it does not return normally and no listener
     * callback runs.
     */
    public final void getPremiumCoins() {
        // Same offline guard as createOrder, reported through onGetPremiumCoinsFailure.
        if (!ConnectivityReceiver.Companion.isConnected(getMContext())) {
            Listener listener = this.listener;
            HTTPStatus httpStatus = HTTPStatus.CONNECTION_OFF;
            listener.onGetPremiumCoinsFailure(httpStatus.getCode(), httpStatus.getMessage());
            return;
        }
        HashMap<String, String> parameters = new HashMap<>();
        String mLanguage = getMLanguage();
        if (mLanguage != null) {
            // The language goes out as the "lang" query parameter, so the plans come back for that
            // language.
            parameters.put("lang", mLanguage);
            AppDisposable mAppDisposable = getMAppDisposable();
            // Runs on the io scheduler and delivers results on the main thread, like the other
            // requests.
            DisposableObserver subscription = getMApiService().getPremiumCoins(parameters).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new CallbackWrapper<Response<PremiumPlanApiResponse>>() {
                @Override
                public void onFailure(int error, String errorMsg) {
                    Intrinsics.checkNotNullParameter(errorMsg, "message");
                    CoinPurchaseModule.this.getListener().onGetPremiumCoinsFailure(error, errorMsg);
                }

                @Override
                public void onSuccess(Response<PremiumPlanApiResponse> t) {
                    Intrinsics.checkNotNullParameter(t, "t");
                    // An empty body is reported as onGetPremiumCoinsFailure with NO_CONTENT.
                    if (t.body() != null) {
                        Listener listener = CoinPurchaseModule.this.getListener();
                        Object o = t.body();
                        if (o != null) {
                            Intrinsics.checkNotNullExpressionValue(o, "t.body()!!");
                            listener.onGetPremiumCoinsSuccess((PremiumPlanApiResponse) o);
                            return;
                        }
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Listener listener2 = CoinPurchaseModule.this.getListener();
                    HTTPStatus httpStatus = HTTPStatus.NO_CONTENT;
                    listener2.onGetPremiumCoinsFailure(httpStatus.getCode(), httpStatus.getMessage());
                }
            });
            Intrinsics.checkNotNullExpressionValue(subscription, "mApiService.getPremiumCo…     }\n                })");
            mAppDisposable.add((Disposable) subscription);
            // This return keeps a successful path from falling through to the throwNpe below.
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * Builds the request from the response of a successful createOrder: its elsator order id, the
     * fixed string "razorpay" and its deal price.
     */
    public final void initiatePayment(CreateOrderResponse createOrderResponse) {
        // The argument check runs before the connectivity check, so a null response throws even
        // while offline.
        Intrinsics.checkNotNullParameter(createOrderResponse, "createOrderResponse");
        if (!ConnectivityReceiver.Companion.isConnected(getMContext())) {
            Listener listener = this.listener;
            HTTPStatus httpStatus = HTTPStatus.CONNECTION_OFF;
            listener.onInitiatePaymentFailure(httpStatus.getCode(), httpStatus.getMessage());
            return;
        }
        HashMap<String, String> parameters = new HashMap<>();
        AppDisposable mAppDisposable = getMAppDisposable();
        // The deal price is passed as createOrder returned it, and the parameters map goes out
        // empty.
        DisposableObserver subscription = getMApiService().initiatePayment(new InitiatePaymentRequestBody(createOrderResponse.getElsatorOrderId(), "razorpay", createOrderResponse.getDealPrice()), parameters).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new CallbackWrapper<Response<InitiatePaymentResponse>>() {
            @Override
            public void onFailure(int error, String errorMsg) {
                Intrinsics.checkNotNullParameter(errorMsg, "message");
                CoinPurchaseModule.this.getListener().onInitiatePaymentFailure(error, errorMsg);
            }

            @Override
            public void onSuccess(Response<InitiatePaymentResponse> t) {
                Intrinsics.checkNotNullParameter(t, "t");
                // An empty body is reported as onInitiatePaymentFailure with NO_CONTENT.
                if (t.body() != null) {
                    Listener listener = CoinPurchaseModule.this.getListener();
                    Object o = t.body();
                    if (o != null) {
                        Intrinsics.checkNotNullExpressionValue(o, "t.body()!!");
                        listener.onInitiatePaymentSuccess((InitiatePaymentResponse) o);
                        return;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                Listener listener2 = CoinPurchaseModule.this.getListener();
                HTTPStatus httpStatus = HTTPStatus.NO_CONTENT;
                listener2.onInitiatePaymentFailure(httpStatus.getCode(), httpStatus.getMessage());
            }
        });
        Intrinsics.checkNotNullExpressionValue(subscription, "mApiService.initiatePaym…     }\n                })");
        // Added to the same AppDisposable as the other requests.
        mAppDisposable.add((Disposable) subscription);
    }

    public final void verifyPayment(VerifyPaymentRequestBody body) {
        Intrinsics.checkNotNullParameter(body, "body");
        // When offline, the failure goes to onVerifyPaymentFailure and the body is not sent.
        if (!ConnectivityReceiver.Companion.isConnected(getMContext())) {
            Listener listener = this.listener;
            HTTPStatus httpStatus = HTTPStatus.CONNECTION_OFF;
            listener.onVerifyPaymentFailure(httpStatus.getCode(), httpStatus.getMessage());
            return;
        }
        HashMap parameters = new HashMap();
        AppDisposable mAppDisposable = getMAppDisposable();
        // Only the caller's body is passed to the API; no query parameters go with this request.
        DisposableObserver subscription = getMApiService().verifyPayment(body).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new CallbackWrapper<Response<Order>>() {
            @Override
            public void onFailure(int error, String errorMsg) {
                Intrinsics.checkNotNullParameter(errorMsg, "message");
                CoinPurchaseModule.this.getListener().onVerifyPaymentFailure(error, errorMsg);
            }

            @Override
            public void onSuccess(Response<Order> t) {
                Intrinsics.checkNotNullParameter(t, "t");
                // On success the listener receives the verified Order; an empty body is reported
                // with NO_CONTENT.
                if (t.body() != null) {
                    Listener listener = CoinPurchaseModule.this.getListener();
                    Object o = t.body();
                    if (o != null) {
                        Intrinsics.checkNotNullExpressionValue(o, "t.body()!!");
                        listener.onVerifyPaymentSuccess((Order) o);
                        return;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                Listener listener2 = CoinPurchaseModule.this.getListener();
                HTTPStatus httpStatus = HTTPStatus.NO_CONTENT;
                listener2.onVerifyPaymentFailure(httpStatus.getCode(), httpStatus.getMessage());
            }
        });
        Intrinsics.checkNotNullExpressionValue(subscription, "mApiService.verifyPaymen…     }\n                })");
        mAppDisposable.add((Disposable) subscription);
    }
}
