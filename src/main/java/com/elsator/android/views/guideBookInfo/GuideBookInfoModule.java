/*
 * Fetches one guide book by slug and turns every outcome into a call on the Listener. getGuideBook
 * checks connectivity first. When offline it reports CONNECTION_OFF at once, on the calling
 * thread. Otherwise it sends the request with the current language as the lang parameter, runs it
 * on the io scheduler, delivers the result on the main thread and keeps the subscription in the
 * base module's disposable container. A successful response with a null body is reported as a
 * NO_CONTENT failure, so onGuideBookAPISuccess never receives null.
 */
package com.elsator.android.views.guideBookInfo;

import com.elsator.android.data.api.CallbackWrapper;
import com.elsator.android.data.model.GuideBookApiResponse;
import com.elsator.android.network.ConnectivityReceiver;
import com.elsator.android.network.HTTPStatus;
import com.elsator.android.views.base.BaseModule;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import retrofit2.Response;

public final class GuideBookInfoModule extends BaseModule {
    /**
     * Receives every result. It is fixed at construction and shared by the offline branch and the
     * asynchronous callbacks.
     */
    private final Listener listener;

    public GuideBookInfoModule(Listener listener) {
        this.listener = listener;
    }

    public final void getGuideBook(String slug) {
        // The offline branch calls the listener before this method returns, so callers must be
        // ready for a failure callback during the call itself.
        if (ConnectivityReceiver.Companion.isConnected(getMContext())) {
            HashMap<String, String> params = new HashMap<>();
            // The language is read from the base module on each call, so a language change affects
            // only later requests.
            params.put("lang", getMLanguage());
            // subscribe on the io scheduler, observe on the main thread
            getMAppDisposable().add((Disposable) getMApiService().getGuideBook(slug, params).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(
                        new CallbackWrapper<Response<GuideBookApiResponse>>() {
                            @Override
                            public void onSuccess(Response<GuideBookApiResponse> t) {
                                if (t.body() != null) {
                                    getListener().onGuideBookAPISuccess(t.body());
                                } else {
                                    HTTPStatus status = HTTPStatus.NO_CONTENT;
                                    getListener().onGuideBookAPIFailure(status.getCode(), status.getMessage());
                                }
                            }

                            @Override
                            public void onFailure(int code, String message) {
                                // Code and message come from the wrapper and are passed through
                                // unchanged.
                                getListener().onGuideBookAPIFailure(code, message);
                            }
                        }));
        } else {
            HTTPStatus status = HTTPStatus.CONNECTION_OFF;
            listener.onGuideBookAPIFailure(status.getCode(), status.getMessage());
        }
    }

    public final Listener getListener() {
        return listener;
    }

    public interface Listener {
        void onGuideBookAPIFailure(int code, String message);

        void onGuideBookAPISuccess(GuideBookApiResponse response);

        /**
         * Static no-op bodies for the two callbacks, each taking the listener as an explicit
         * argument; nothing in this file calls them.
         */
        final class DefaultImpls {
            public static void onGuideBookAPIFailure(Listener listener, int code, String message) {
            }

            public static void onGuideBookAPISuccess(Listener listener, GuideBookApiResponse response) {
            }
        }
    }
}
