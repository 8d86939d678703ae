/*
 * Requests one page of a profile's series from the API service inherited from BaseModule and
 * reports the result through the Listener given at construction. Connectivity is checked first, so
 * an offline call fails at once with the CONNECTION_OFF status and sends no request. When online,
 * the request runs on the RxJava io scheduler and its result arrives on the Android main thread.
 * Each path ends in one listener call: a body, an empty body or an error.
 */
package com.elsator.android.views.commentsDialog;

import com.elsator.android.data.api.CallbackWrapper;
import com.elsator.android.data.model.SeriesApiResponse;
import com.elsator.android.network.ConnectivityReceiver;
import com.elsator.android.network.HTTPStatus;
import com.elsator.android.views.base.BaseModule;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;

import retrofit2.Response;

public final class SelectSeriesForCreationDialogModule extends BaseModule {
    private final Listener listener;

    public SelectSeriesForCreationDialogModule(Listener listener) {
        super();
        this.listener = listener;
    }

    /**
     * The query map holds the language and the page number as strings, so pageNo 2 is sent as page
     * "2".
     */
    public final void fetchProfileSeries(int id, int pageNo) {

        if (ConnectivityReceiver.Companion.isConnected(getMContext())) {
            HashMap<String, String> qMap = new HashMap<>();
            String language = getMLanguage();
            // A missing language throws NullPointerException before any request is built, so no
            // listener method is called in that case.
            if (language == null) {
                throw new NullPointerException();
            }
            qMap.put("lang", language);
            qMap.put("page", String.valueOf(pageNo));

            // The network work runs on io threads, but observeOn moves onSuccess and onFailure to
            // the main thread, so listener code may update views.
            DisposableObserver apiCallback = getMApiService().fetchProfileSeries(id, qMap)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CallbackWrapper<Response<SeriesApiResponse>>() {
                    @Override
                    public void onSuccess(Response<SeriesApiResponse> response) {
                        SeriesApiResponse body = response.body();
                        // A successful response with no body is not passed on as null; it is
                        // reported as a failure with the NO_CONTENT code and message.
                        if (body != null) {
                            listener.onFetchProfileSeriesSuccess(body);
                        } else {
                            listener.onFetchProfileSeriesFailure(
                                HTTPStatus.NO_CONTENT.getCode(),
                                HTTPStatus.NO_CONTENT.getMessage()
                            );
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        listener.onFetchProfileSeriesFailure(errorCode, message);
                    }
                });
            // The subscription is added to the container from getMAppDisposable, so it can be
            // disposed through that container.
            getMAppDisposable().add((Disposable) apiCallback);
        } else {
            listener.onFetchProfileSeriesFailure(
                HTTPStatus.CONNECTION_OFF.getCode(),
                HTTPStatus.CONNECTION_OFF.getMessage()
            );
        }
    }

    public final Listener getListener() {
        return listener;
    }

    public interface Listener {
        void onFetchProfileSeriesSuccess(SeriesApiResponse response);

        void onFetchProfileSeriesFailure(int statusCode, String message);

        /**
         * Static no-op bodies for both callbacks, each taking the listener as its first argument.
         */
        final class DefaultImpls {
            public static void onFetchProfileSeriesFailure(Listener listener, int statusCode, String message) {
            }

            public static void onFetchProfileSeriesSuccess(Listener listener, SeriesApiResponse response) {
            }
        }
    }

}
