/*
 * Fetches a paged list of workshops and registers the user for one workshop, reporting every
 * outcome through a Listener instead of return values. Each public method checks connectivity
 * first; when offline it reports CONNECTION_OFF at once and sends no request. When online it runs
 * the API call on the RxJava io scheduler, delivers the result on the Android main thread, and
 * adds the subscription to the disposable container from BaseModule. A missing body or a
 * non-successful response becomes a NO_CONTENT failure, while CallbackWrapper failures pass their
 * code and message through unchanged.
 */
package com.elsator.android.views.workshop;

import com.elsator.android.data.api.CallbackWrapper;
import com.elsator.android.data.model.BasicResponse;
import com.elsator.android.data.model.Workshop;
import com.elsator.android.data.model.WorkshopAllApiResponse;
import com.elsator.android.network.ConnectivityReceiver;
import com.elsator.android.network.HTTPStatus;
import com.elsator.android.views.base.BaseModule;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Response;

/**
 * Keeps only the listener itself; the context, language, API service and disposable container all
 * come from BaseModule getters.
 */
public final class WorkshopAllFragmentModule extends BaseModule {
    /**
     * Receives the result of every request; for completed network calls it is invoked on the main
     * thread.
     */
    private final Listener listener;

    public WorkshopAllFragmentModule(Listener listener) {
        super();
        this.listener = listener;
    }

    public final Listener getListener() {
        return listener;
    }

    /**
     * One success and failure pair per request kind; failures carry either the code and message
     * from CallbackWrapper or an HTTPStatus constant.
     */
    public interface Listener {
        void onWorkshopAllAPISuccess(WorkshopAllApiResponse response);

        void onWorkshopRegisteredSuccess(Workshop workshop);

        void onWorkshopAllAPIFailure(int httpCode, String message);

        void onWorkshopRegisteredFailure(int httpCode, String message);

        // No-op default implementations
        final class DefaultImpls {
            public static void onWorkshopAllAPISuccess(Listener listener, WorkshopAllApiResponse response) {
            }

            public static void onWorkshopRegisteredSuccess(Listener listener, Workshop workshop) {
            }

            public static void onWorkshopAllAPIFailure(Listener listener, int httpCode, String message) {
            }

            public static void onWorkshopRegisteredFailure(Listener listener, int httpCode, String message) {
            }
        }
    }

    /**
     * The page number is sent as a decimal string, so page 2 becomes the "page" parameter "2"; it
     * is not range-checked, so 0 or a negative number is sent as given.
     */
    public final void getAllWorkshop(int page) {
        if (ConnectivityReceiver.Companion.isConnected(getMContext())) {
            HashMap<String, String> params = new HashMap<>();
            // requireNonNull throws NullPointerException here, before any request, when no
            // language is set.
            params.put("lang", Objects.requireNonNull(getMLanguage()));
            params.put("page", String.valueOf(page));
            // Adding the subscription to the shared container lets it be disposed together with
            // the module's other requests.
            getMAppDisposable().add((Disposable) getMApiService().getAllWorkshops(params).subscribeOn(
                    io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new CallbackWrapper<Response<WorkshopAllApiResponse>>() {
                        @Override
                        public void onSuccess(Response<WorkshopAllApiResponse> t) {
                            // Retrofit's body() is null for an empty body and for non-2xx
                            // responses, so any such response that reaches here is reported as
                            // NO_CONTENT rather than success.
                            if (t.body() != null) {
                                listener.onWorkshopAllAPISuccess(t.body());
                            } else {
                                listener.onWorkshopAllAPIFailure(HTTPStatus.NO_CONTENT.getCode(), HTTPStatus.NO_CONTENT.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(int httpCode, String message) {
                            listener.onWorkshopAllAPIFailure(httpCode, message);
                        }

                    }));
        } else {
            listener.onWorkshopAllAPIFailure(HTTPStatus.CONNECTION_OFF.getCode(), HTTPStatus.CONNECTION_OFF.getMessage());
        }
    }

    /**
     * On success the given workshop object is changed in place, so the caller sees enrolled set to
     * true on the same instance it passed in.
     */
    public final void registerWorkshop(Workshop workshop) {
        if (ConnectivityReceiver.Companion.isConnected(getMContext())) {
            String slug = workshop.getSlug();
            // A null slug is sent as an empty string rather than stopping the request.
            getMAppDisposable().add((Disposable) getMApiService().workshopRegister(slug == null ? "" : slug)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new CallbackWrapper<Response<BasicResponse>>() {
                        @Override
                        public void onSuccess(Response<BasicResponse> t) {
                            // Success is judged by a 2xx status, not by the body, so a 2xx with an
                            // empty body still counts as registered; any non-2xx status is
                            // reported as NO_CONTENT rather than its real code.
                            if (t.isSuccessful()) {
                                workshop.setEnrolled(true);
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
}
