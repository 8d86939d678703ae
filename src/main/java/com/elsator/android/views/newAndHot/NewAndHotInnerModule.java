/*
 * Loads one page of new-and-hot series from the API and passes the result to a Listener.
 * fetchCategorySeries checks connectivity first. If the device is offline it reports a
 * CONNECTION_OFF failure at once and sends no request. Otherwise it sends the language and the
 * page number, receives the result on the main thread, and maps a null body to a NO_CONTENT
 * failure.
 */
package com.elsator.android.views.newAndHot;

import com.elsator.android.data.api.AppDisposable;
import com.elsator.android.data.api.CallbackWrapper;
import com.elsator.android.data.model.CategorySeriesApiResponse;
import com.elsator.android.network.ConnectivityReceiver;
import com.elsator.android.network.HTTPStatus;
import com.elsator.android.views.base.BaseModule;

import java.util.HashMap;
import java.util.Objects;

import io.reactivex.observers.DisposableObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import retrofit2.Response;

public final class NewAndHotInnerModule extends BaseModule {

    private final Listener listener;

    public NewAndHotInnerModule(Listener listener) {
        super();
        this.listener = listener;
    }

    public final Listener getListener() {
        return this.listener;
    }

    public final void fetchCategorySeries(int page) {
        if (ConnectivityReceiver.Companion.isConnected(this.getMContext())) {
            HashMap<String, String> queryMap = new HashMap<>();
            String mLanguage = this.getMLanguage();
            // Throws before the request is built if no language is set.
            Objects.requireNonNull(mLanguage);
            queryMap.put("lang", mLanguage);
            // The page goes in as a decimal string, so page 3 is sent as "page" = "3".
            queryMap.put("page", String.valueOf(page));
            AppDisposable mAppDisposable = this.getMAppDisposable();
            DisposableObserver subscription = this.getMApiService().fetchNewAndHotSeriesV2(queryMap).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new CallbackWrapper<Response<CategorySeriesApiResponse>>() {
                public void onSuccess(Response<CategorySeriesApiResponse> t) {
                    // Only the body is checked. With Retrofit a non-2xx response has a null body,
                    // so it ends up here as NO_CONTENT rather than with its own status code.
                    if (t.body() != null) {
                        Listener callback = NewAndHotInnerModule.this.getListener();
                        Object body = t.body();
                        callback.onNewAndHotAPISuccess((CategorySeriesApiResponse) body);
                    } else {
                        Listener callback = NewAndHotInnerModule.this.getListener();
                        HTTPStatus status = HTTPStatus.NO_CONTENT;
                        callback.onNewAndHotAPIFailure(status.getCode(), status.getMessage());
                    }

                }

                public void onFailure(int code, String message) {
                    NewAndHotInnerModule.this.getListener().onNewAndHotAPIFailure(code, message);
                }
            });
            // Registers the subscription so it is disposed with the module's other requests.
            mAppDisposable.add((Disposable) subscription);
        } else {
            // In this branch the callback runs at once on the caller's thread, not through the
            // scheduler.
            this.listener.onNewAndHotAPIFailure(HTTPStatus.CONNECTION_OFF.getCode(), HTTPStatus.CONNECTION_OFF.getMessage());
        }

    }

    public interface Listener {

        void onNewAndHotAPISuccess(CategorySeriesApiResponse categorySeriesApiResponse);

        void onNewAndHotAPIFailure(int responseCode, String message);

        // No-op default implementations for implementers
        final class DefaultImpls {
            public static void onNewAndHotAPISuccess(NewAndHotInnerModule.Listener listener, CategorySeriesApiResponse response) {
            }

            public static void onNewAndHotAPIFailure(NewAndHotInnerModule.Listener listener, int responseCode, String message) {
            }
        }
    }
}
