/*
 * Backs a workshop detail screen. It loads one workshop by slug, registers for it, follows or
 * unfollows a user, and runs a paid enrollment in three steps: create order, initiate payment,
 * verify payment. Each method checks connectivity first and reports CONNECTION_OFF through the
 * listener at once when offline. Otherwise it runs the call on the io scheduler, observes on the
 * main thread and adds the subscription to BaseModule's disposable container. Results reach the
 * caller only through the Listener, with a missing body mapped to NO_CONTENT. initiatePayment
 * takes the CreateOrderResponse that createOrder delivers, and the module keeps no state between
 * steps.
 */
package com.elsator.android.views.workshop;

import com.elsator.android.data.api.CallbackWrapper;
import com.elsator.android.data.model.BasicResponse;
import com.elsator.android.data.model.CreateOrderRequestBody;
import com.elsator.android.data.model.CreateOrderResponse;
import com.elsator.android.data.model.FollowUnfollowResponse;
import com.elsator.android.data.model.InitiatePaymentRequestBody;
import com.elsator.android.data.model.InitiatePaymentResponse;
import com.elsator.android.data.model.Order;
import com.elsator.android.data.model.User;
import com.elsator.android.data.model.VerifyPaymentRequestBody;
import com.elsator.android.data.model.Workshop;
import com.elsator.android.data.model.WorkshopAllApiResponse;
import com.elsator.android.network.ConnectivityReceiver;
import com.elsator.android.network.HTTPStatus;
import com.elsator.android.sharedpreference.SharedPreferenceManager;
import com.elsator.android.views.base.BaseModule;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Response;

public final class WorkshopDetailModule extends BaseModule {
    /**
     * Receives every result; for completed network calls it is invoked on the main thread.
     */
    private final Listener listener;

    public WorkshopDetailModule(Listener listener) {
        super();
        this.listener = listener;
    }

    public final Listener getListener() {
        return listener;
    }

    /**
     * Twelve callbacks, a success and failure pair for each of six requests; the follow failure
     * also carries the user and action so the caller knows which request failed.
     */
    public interface Listener {
        void onUserFollowUnfollowFailure(int httpCode, String message, User user, String action);

        void onInitiatePaymentSuccess(InitiatePaymentResponse initiatePaymentResponse);

        void onUserFollowUnfollowSuccess(User response, String action);

        void onInitiatePaymentFailure(int httpCode, String message);

        void onWorkshopDetailAPISuccess(Workshop response);

        void onVerifyPaymentFailure(int httpCode, String message);

        void onVerifyPaymentSuccess(Order order);

        void onWorkshopDetailAPIFailure(int httpCode, String message);

        void onWorkshopRegisteredSuccess(Workshop workshop);

        void onCreateOrderFailure(int httpCode, String message);

        void onCreateOrderSuccess(CreateOrderResponse response);

        void onWorkshopRegisteredFailure(int httpCode, String message);

        // No-op default implementations
        final class DefaultImpls {
            public static void onUserFollowUnfollowFailure(Listener listener, int httpCode, String message, User user,
                    String action) {
            }

            public static void onInitiatePaymentSuccess(Listener listener, InitiatePaymentResponse initiatePaymentResponse) {
            }

            public static void onUserFollowUnfollowSuccess(Listener listener, User response, String action) {
            }

            public static void onInitiatePaymentFailure(Listener listener, int httpCode, String message) {
            }

            public static void onWorkshopDetailAPISuccess(Listener listener, Workshop response) {
            }

            public static void onVerifyPaymentFailure(Listener listener, int httpCode, String message) {
            }

            public static void onVerifyPaymentSuccess(Listener listener, Order order) {
            }

            public static void onWorkshopDetailAPIFailure(Listener listener, int httpCode, String message) {
            }

            public static void onWorkshopRegisteredSuccess(Listener listener, Workshop workshop) {
            }

            public static void onCreateOrderFailure(Listener listener, int httpCode, String message) {
            }

            public static void onCreateOrderSuccess(Listener listener, CreateOrderResponse response) {
            }

            public static void onWorkshopRegisteredFailure(Listener listener, int httpCode, String message) {
            }
        }
    }

    /**
     * The action string is passed to the API as given and is not interpreted here. user.getId() is
     * read at once, so a null user throws NullPointerException before any request.
     */
    public final void followUnfollowUser(User user, String action) {
        if (ConnectivityReceiver.Companion.isConnected(getMContext())) {
            // Captured so the NO_CONTENT branch can report the caller's user, because inside
            // onSuccess the name user is taken over by the stored user read from preferences.
            final User requestedUser = user;
            getMAppDisposable().add((Disposable) getMApiService().followUnfollowUser(user.getId(), action)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new CallbackWrapper<Response<FollowUnfollowResponse>>() {
                        @Override
                        public void onSuccess(Response<FollowUnfollowResponse> t) {
                            if (t.body() != null) {
                                // update shared preferences
                                SharedPreferenceManager sharedPref = SharedPreferenceManager.INSTANCE;
                                // The signed-in user kept in shared preferences, not the user
                                // being followed or unfollowed.
                                User user = sharedPref.getUser();
                                FollowUnfollowResponse body = t.body();
                                // The following count comes from the response: a null body or null
                                // count gives 0, and the next line clamps negatives, so -3 becomes
                                // 0 while 12 stays 12.
                                int count = (body != null && body.getNFollowing() != null) ? body.getNFollowing() : 0;
                                int nFollowing = count >= 0 ? count : 0;

                                // When no user is stored, this branch ends without writing
                                // preferences or calling the listener.
                                if (user != null) {
                                    user.setNFollowing(nFollowing);
                                }

                                if (user != null) {
                                    // The updated count is saved back before the listener is told,
                                    // so whatever the listener reads from preferences already
                                    // shows the new count.
                                    sharedPref.setUser(user);
                                    FollowUnfollowResponse followResponse = t.body();
                                    // Reports NO_CONTENT if the response carries no user,
                                    // after the count has already been saved.
                                    User followedUser = followResponse != null ? followResponse.getUser() : null;
                                    if (followedUser != null) {
                                        listener.onUserFollowUnfollowSuccess(followedUser, action);
                                    } else {
                                        listener.onUserFollowUnfollowFailure(HTTPStatus.NO_CONTENT.getCode(), HTTPStatus.NO_CONTENT.getMessage(), requestedUser, action);
                                    }
                                }
                            } else {
                                // A null body leaves the stored count untouched; the outer user
                                // parameter is in scope here, so the caller's user is reported.
                                listener.onUserFollowUnfollowFailure(HTTPStatus.NO_CONTENT.getCode(), HTTPStatus.NO_CONTENT.getMessage(), user, action);
                            }
                        }

                        @Override
                        public void onFailure(int httpCode, String message) {
                            // The outer user parameter is used here, so the failure carries the
                            // user the caller asked about.
                            listener.onUserFollowUnfollowFailure(httpCode, message, user, action);
                        }

                    }));
        } else {
            listener.onUserFollowUnfollowFailure(HTTPStatus.CONNECTION_OFF.getCode(), HTTPStatus.CONNECTION_OFF.getMessage(), user, action);
        }
    }

    /**
     * The slug is passed to the API as given, together with the current language.
     */
    public final void getWorkshopDetail(String slug) {
        if (ConnectivityReceiver.Companion.isConnected(getMContext())) {
            HashMap<String, String> params = new HashMap<>();
            // Throws NullPointerException before any request when no language is set.
            params.put("lang", Objects.requireNonNull(getMLanguage()));
            getMAppDisposable().add((Disposable) getMApiService().getWorkshopDetail(slug, params).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new CallbackWrapper<Response<WorkshopAllApiResponse>>() {
                        @Override
                        public void onSuccess(Response<WorkshopAllApiResponse> t) {
                            WorkshopAllApiResponse body = t.body();
                            // Both the body and its workshop must be present; a body with no
                            // workshop is reported as NO_CONTENT.
                            if (body != null && body.getWorkshop() != null) {
                                listener.onWorkshopDetailAPISuccess(body.getWorkshop());
                            } else {
                                listener.onWorkshopDetailAPIFailure(HTTPStatus.NO_CONTENT.getCode(), HTTPStatus.NO_CONTENT.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(int httpCode, String message) {
                            listener.onWorkshopDetailAPIFailure(httpCode, message);
                        }

                    }));
        } else {
            listener.onWorkshopDetailAPIFailure(HTTPStatus.CONNECTION_OFF.getCode(), HTTPStatus.CONNECTION_OFF.getMessage());
        }
    }

    /**
     * Sends the same request as the list module's registration but also stores the link from the
     * response on the workshop.
     */
    public final void registerWorkshop(Workshop workshop) {
        if (ConnectivityReceiver.Companion.isConnected(getMContext())) {
            String slug = workshop.getSlug();
            // A null slug is sent as an empty string.
            getMAppDisposable().add((Disposable) getMApiService().workshopRegister(slug == null ? "" : slug)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new CallbackWrapper<Response<BasicResponse>>() {
                        @Override
                        public void onSuccess(Response<BasicResponse> t) {
                            // Success means a 2xx status; any other status is reported as
                            // NO_CONTENT rather than its real code.
                            if (t.isSuccessful()) {
                                // Changes the caller's workshop in place, so the success callback
                                // hands back the same instance with enrolled set.
                                workshop.setEnrolled(true);
                                BasicResponse body = t.body();
                                String link = body != null ? body.getLink() : null;
                                // A null body or null link stores an empty string, so after
                                // success the workshop's link is never null.
                                workshop.setLink(link != null ? link : "");
                                listener.onWorkshopRegisteredSuccess(workshop);
                            } else {
                                listener.onWorkshopRegisteredFailure(HTTPStatus.NO_CONTENT.getCode(), HTTPStatus.NO_CONTENT.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(int httpCode, String message) {

                            listener.onWorkshopRegisteredFailure(httpCode, message);
                        }

                    }));
        } else {
            listener.onWorkshopRegisteredFailure(HTTPStatus.CONNECTION_OFF.getCode(), HTTPStatus.CONNECTION_OFF.getMessage());
        }
    }

    /**
     * The workshop id is boxed into the request body; the params map is sent empty.
     */
    public final void createOrder(int workshopId) {
        if (ConnectivityReceiver.Companion.isConnected(getMContext())) {
            HashMap<String, String> params = new HashMap<>();
            // Only the first field is given; the others keep their defaults
            getMAppDisposable().add((Disposable) getMApiService().createOrder(new CreateOrderRequestBody(Integer.valueOf(workshopId)), params)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new CallbackWrapper<Response<CreateOrderResponse>>() {
                        @Override
                        public void onSuccess(Response<CreateOrderResponse> t) {
                            if (t.body() != null) {
                                // The delivered CreateOrderResponse is what initiatePayment
                                // expects for the next step.
                                listener.onCreateOrderSuccess(t.body());
                            } else {
                                listener.onCreateOrderFailure(HTTPStatus.NO_CONTENT.getCode(), HTTPStatus.NO_CONTENT.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(int httpCode, String message) {
                            listener.onCreateOrderFailure(httpCode, message);
                        }

                    }));
        } else {
            listener.onCreateOrderFailure(HTTPStatus.CONNECTION_OFF.getCode(), HTTPStatus.CONNECTION_OFF.getMessage());
        }
    }

    /**
     * Expects the response delivered by onCreateOrderSuccess; its fields are read without checks,
     * so a null argument throws NullPointerException before any request.
     */
    public final void initiatePayment(CreateOrderResponse createOrderResponse) {
        if (ConnectivityReceiver.Companion.isConnected(getMContext())) {
            HashMap<String, String> params = new HashMap<>();
            // The payment request combines the order id and deal price from the created order with
            // a fixed provider name, sent alongside an empty params map.
            getMAppDisposable().add((Disposable) getMApiService().initiatePayment(
                    new InitiatePaymentRequestBody(
                            createOrderResponse.getElsatorOrderId(),
                            "razorpay",
                            createOrderResponse.getDealPrice()), params)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new CallbackWrapper<Response<InitiatePaymentResponse>>() {
                        @Override
                        public void onSuccess(Response<InitiatePaymentResponse> t) {
                            if (t.body() != null) {
                                listener.onInitiatePaymentSuccess(t.body());
                            } else {
                                listener.onInitiatePaymentFailure(HTTPStatus.NO_CONTENT.getCode(), HTTPStatus.NO_CONTENT.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(int httpCode, String message) {
                            listener.onInitiatePaymentFailure(httpCode, message);
                        }

                    }));
        } else {
            listener.onInitiatePaymentFailure(HTTPStatus.CONNECTION_OFF.getCode(), HTTPStatus.CONNECTION_OFF.getMessage());
        }
    }

    /**
     * The caller builds the request body; it is sent exactly as given, with no language or other
     * parameters added.
     */
    public final void verifyPayment(VerifyPaymentRequestBody verifyPaymentRequestBody) {
        if (ConnectivityReceiver.Companion.isConnected(getMContext())) {
            HashMap<String, String> params = new HashMap<>();
            getMAppDisposable().add((Disposable) getMApiService().verifyPayment(verifyPaymentRequestBody)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new CallbackWrapper<Response<Order>>() {
                        @Override
                        public void onSuccess(Response<Order> t) {
                            // A null body is reported as NO_CONTENT even when the status was 2xx.
                            if (t.body() != null) {
                                listener.onVerifyPaymentSuccess(t.body());
                            } else {
                                listener.onVerifyPaymentFailure(HTTPStatus.NO_CONTENT.getCode(), HTTPStatus.NO_CONTENT.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(int httpCode, String message) {
                            // Code and message from CallbackWrapper are passed through unchanged.
                            listener.onVerifyPaymentFailure(httpCode, message);
                        }

                    }));
        } else {
            listener.onVerifyPaymentFailure(HTTPStatus.CONNECTION_OFF.getCode(), HTTPStatus.CONNECTION_OFF.getMessage());
        }
    }
}
