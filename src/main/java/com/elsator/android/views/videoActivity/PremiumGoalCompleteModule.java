/*
 * Four backend requests run here through the shared API service: create an order, load the home
 * config, initiate a payment and verify a payment. Each request is subscribed on the IO scheduler
 * and observed on the Android main thread. Each result goes to the single Listener as either a
 * success with the response body or a failure with a code and a message. Each subscription is
 * added to the AppDisposable from BaseModule. A payment is initiated from the CreateOrderResponse
 * that createOrder delivers. All requests except the config one check connectivity first and
 * report CONNECTION_OFF without sending anything.
 */
package com.elsator.android.views.videoActivity;

import com.elsator.android.data.api.AppDisposable;
import com.elsator.android.data.api.CallbackWrapper;
import com.elsator.android.data.model.Config;
import com.elsator.android.data.model.CreateOrderRequestBody;
import com.elsator.android.data.model.CreateOrderResponse;
import com.elsator.android.data.model.InitiatePaymentRequestBody;
import com.elsator.android.data.model.InitiatePaymentResponse;
import com.elsator.android.data.model.Order;
import com.elsator.android.data.model.VerifyPaymentRequestBody;
import com.elsator.android.network.ConnectivityReceiver;
import com.elsator.android.network.HTTPStatus;
import com.elsator.android.views.base.BaseModule;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;

import retrofit2.Response;

public final class PremiumGoalCompleteModule extends BaseModule {
    /**
     * Receives every result and failure from this module and is fixed at construction.
     */
    private final Listener listener;

    /**
     * Each request has a matching success and failure callback, and failures always arrive as a
     * code and a message.
     */
    public interface Listener {

        /**
         * These static no-op bodies cover six of the eight callbacks, all except the config pair,
         * and an implementation can delegate to them to ignore those events.
         */
        final class DefaultImpls {
            public static void onCreateOrderFailure(Listener listener, int code, String message) {
            }

            public static void onCreateOrderSuccess(Listener listener, CreateOrderResponse createOrderResponse) {
            }

            public static void onInitiatePaymentFailure(Listener listener, int code, String message) {
            }

            public static void onInitiatePaymentSuccess(Listener listener, InitiatePaymentResponse initiatePaymentResponse) {
            }

            public static void onVerifyPaymentFailure(Listener listener, int code, String message) {
            }

            public static void onVerifyPaymentSuccess(Listener listener, Order order) {
            }
        }

        void onCreateOrderFailure(int code, String message);

        void onCreateOrderSuccess(CreateOrderResponse createOrderResponse);

        void onGetConfigFailure(int code, String message);

        void onGetConfigSuccess(Config config);

        void onInitiatePaymentFailure(int code, String message);

        void onInitiatePaymentSuccess(InitiatePaymentResponse initiatePaymentResponse);

        void onVerifyPaymentFailure(int code, String message);

        void onVerifyPaymentSuccess(Order order);
    }

    public PremiumGoalCompleteModule(Listener listener) {
        this.listener = listener;
    }

    public final Listener getListener() {
        return this.listener;
    }

    /**
     * The value i is boxed into CreateOrderRequestBody. When there is no connection, the failure
     * is reported synchronously and no request is built.
     */
    public final void createOrder(int i) {
        if (!ConnectivityReceiver.Companion.isConnected(getMContext())) {
            Listener listener = this.listener;
            HTTPStatus status = HTTPStatus.CONNECTION_OFF;
            listener.onCreateOrderFailure(status.getCode(), status.getMessage());
            return;
        }
        new HashMap<>();
        AppDisposable mAppDisposable = getMAppDisposable();
        // Network work runs on an IO thread, and the callbacks are delivered on the main thread,
        // so the listener may update views directly. An empty map is passed as the second
        // argument.
        DisposableObserver subscribeWith = getMApiService().createOrder(new CreateOrderRequestBody(Integer.valueOf(i)), new HashMap<>()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new CallbackWrapper<Response<CreateOrderResponse>>() {
            @Override
            public void onSuccess(Response<CreateOrderResponse> response) {
                // At this level only a null body counts as a failure; isSuccessful is not checked,
                // unlike in getConfig_2.
                if (response.body() != null) {
                    PremiumGoalCompleteModule.Listener listener = PremiumGoalCompleteModule.this.getListener();
                    CreateOrderResponse body = response.body();
                    listener.onCreateOrderSuccess(body);
                    return;
                }
                PremiumGoalCompleteModule.Listener listener = PremiumGoalCompleteModule.this.getListener();
                HTTPStatus status = HTTPStatus.NO_CONTENT;
                // A response with no body is reported with the NO_CONTENT code and message instead
                // of the server's own code.
                listener.onCreateOrderFailure(status.getCode(), status.getMessage());
            }

            @Override
            public void onFailure(int code, String message) {
                // Errors from CallbackWrapper are passed on with their code and message unchanged.
                PremiumGoalCompleteModule.this.getListener().onCreateOrderFailure(code, message);
            }
        });
        // Keeps the subscription in the shared container so it can be disposed together with the
        // other requests of this module.
        mAppDisposable.add((Disposable) subscribeWith);
    }

    /**
     * This request skips the connectivity check. It sends the query map {home_config: "true"}, and
     * an offline device therefore learns of the failure only through CallbackWrapper.onFailure.
     */
    public final void getConfig_2() {
        HashMap<String, String> map = new HashMap<>();
        map.put("home_config", String.valueOf(true));
        AppDisposable mAppDisposable = getMAppDisposable();
        DisposableObserver subscribeWith = getMApiService().getAndroidConfigHome(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new CallbackWrapper<Response<Config>>() {
            @Override
            public void onSuccess(Response<Config> response) {
                // Both a successful status and a body are required. Any other response is reported
                // with its real HTTP code and the fixed text "empty body". For example, a 500
                // response that has a body yields onGetConfigFailure(500, "empty body").
                if (response.isSuccessful() && response.body() != null) {
                    PremiumGoalCompleteModule.Listener listener = PremiumGoalCompleteModule.this.getListener();
                    Config body = response.body();
                    listener.onGetConfigSuccess(body);
                    return;
                }
                PremiumGoalCompleteModule.this.getListener().onGetConfigFailure(response.code(), "empty body");
            }

            @Override
            public void onFailure(int code, String message) {
                PremiumGoalCompleteModule.this.getListener().onGetConfigFailure(code, message);
            }
        });
        mAppDisposable.add((Disposable) subscribeWith);
    }

    /**
     * createOrderResponse is only dereferenced after the connectivity check. The order id and the
     * deal price come from the created order, and the payment method is fixed to "razorpay".
     */
    public final void initiatePayment(CreateOrderResponse createOrderResponse) {
        if (!ConnectivityReceiver.Companion.isConnected(getMContext())) {
            Listener listener = this.listener;
            HTTPStatus status = HTTPStatus.CONNECTION_OFF;
            listener.onInitiatePaymentFailure(status.getCode(), status.getMessage());
            return;
        }
        new HashMap<>();
        AppDisposable mAppDisposable = getMAppDisposable();
        DisposableObserver subscribeWith = getMApiService().initiatePayment(new InitiatePaymentRequestBody(createOrderResponse.getElsatorOrderId(), "razorpay", createOrderResponse.getDealPrice()), new HashMap<>()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new CallbackWrapper<Response<InitiatePaymentResponse>>() {
            @Override
            public void onSuccess(Response<InitiatePaymentResponse> response) {
                // As with createOrder, only a null body is turned into a NO_CONTENT failure.
                if (response.body() != null) {
                    PremiumGoalCompleteModule.Listener listener = PremiumGoalCompleteModule.this.getListener();
                    InitiatePaymentResponse body = response.body();
                    listener.onInitiatePaymentSuccess(body);
                    return;
                }
                PremiumGoalCompleteModule.Listener listener = PremiumGoalCompleteModule.this.getListener();
                HTTPStatus status = HTTPStatus.NO_CONTENT;
                listener.onInitiatePaymentFailure(status.getCode(), status.getMessage());
            }

            @Override
            public void onFailure(int code, String message) {
                PremiumGoalCompleteModule.this.getListener().onInitiatePaymentFailure(code, message);
            }
        });
        mAppDisposable.add((Disposable) subscribeWith);
    }

    /**
     * The caller builds the request body, and it is sent as given, with no extra map.
     */
    public final void verifyPayment(VerifyPaymentRequestBody verifyPaymentRequestBody) {
        if (!ConnectivityReceiver.Companion.isConnected(getMContext())) {
            Listener listener = this.listener;
            HTTPStatus status = HTTPStatus.CONNECTION_OFF;
            listener.onVerifyPaymentFailure(status.getCode(), status.getMessage());
            return;
        }
        new HashMap<>();
        AppDisposable mAppDisposable = getMAppDisposable();
        DisposableObserver subscribeWith = getMApiService().verifyPayment(verifyPaymentRequestBody).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new CallbackWrapper<Response<Order>>() {
            @Override
            public void onSuccess(Response<Order> response) {
                // A null body becomes a NO_CONTENT failure, and any other body is passed on as the
                // verified Order.
                if (response.body() != null) {
                    PremiumGoalCompleteModule.Listener listener = PremiumGoalCompleteModule.this.getListener();
                    Order body = response.body();
                    listener.onVerifyPaymentSuccess(body);
                    return;
                }
                PremiumGoalCompleteModule.Listener listener = PremiumGoalCompleteModule.this.getListener();
                HTTPStatus status = HTTPStatus.NO_CONTENT;
                listener.onVerifyPaymentFailure(status.getCode(), status.getMessage());
            }

            @Override
            public void onFailure(int code, String message) {
                PremiumGoalCompleteModule.this.getListener().onVerifyPaymentFailure(code, message);
            }
        });
        mAppDisposable.add((Disposable) subscribeWith);
    }
}
