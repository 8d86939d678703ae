/*
 * Loads a guide book by slug for the level-up popup and reports each result through its own
 * Listener. When the device is offline, getGuideBook answers with CONNECTION_OFF during the call.
 * When online, it adds the current language as lang, subscribes on the io scheduler, observes on
 * the main thread and registers the subscription with the base module's disposables. A response
 * whose body is null becomes a NO_CONTENT failure, so success always carries a body.
 */
package com.elsator.android.views.guideBookPopups;

import com.elsator.android.data.api.CallbackWrapper;
import com.elsator.android.data.model.GuideBookApiResponse;
import com.elsator.android.network.ConnectivityReceiver;
import com.elsator.android.network.HTTPStatus;
import com.elsator.android.views.base.BaseModule;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import retrofit2.Response;

public final class GuideBookLevelUpModule extends BaseModule {
    /**
     * The single receiver for the offline result and for both asynchronous callbacks; it is set
     * once in the constructor.
     */
    private final Listener listener;

    public GuideBookLevelUpModule(Listener listener) {
        this.listener = listener;
    }

    public final void getGuideBook(String slug) {
        // The offline branch answers synchronously, so the listener can be called before
        // getGuideBook returns.
        if (ConnectivityReceiver.Companion.isConnected(getMContext())) {
            HashMap<String, String> params = new HashMap<>();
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
                            // The wrapper's code and message are forwarded as they are.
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
         * Static no-op implementations that take the listener explicitly; they are not called
         * anywhere in this file.
         */
        final class DefaultImpls {
            public static void onGuideBookAPIFailure(Listener listener, int code, String message) {
            }

            public static void onGuideBookAPISuccess(Listener listener, GuideBookApiResponse response) {
            }
        }
    }
}
