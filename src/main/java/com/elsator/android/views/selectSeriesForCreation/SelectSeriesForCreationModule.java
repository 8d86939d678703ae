/*
 * Fetches one page of a profile's draft series and reports the outcome to a Listener given at
 * construction. Connectivity is checked first: offline, the listener gets a CONNECTION_OFF failure
 * and no request is made. Online, the query carries language, page and draft_only=true, the call
 * runs on the io scheduler and its result is delivered on the main thread, and the observer is
 * registered in the module's AppDisposable.
 */
package com.elsator.android.views.selectSeriesForCreation;

import com.elsator.android.data.api.AppDisposable;
import com.elsator.android.data.api.CallbackWrapper;
import com.elsator.android.data.model.SeriesApiResponse;
import com.elsator.android.network.ConnectivityReceiver;
import com.elsator.android.network.HTTPStatus;
import com.elsator.android.views.base.BaseModule;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

public final class SelectSeriesForCreationModule extends BaseModule {

    private final Listener listener;

    public SelectSeriesForCreationModule(Listener listener) {
        super();
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    /**
     * Fetches draft series for the given profileId and page. When offline, no request is made and the
     * listener gets a CONNECTION_OFF failure at once. When online with no language set, the method
     * throws and the listener is not called.
     */
    public final void fetchProfileSeries(int profileId, int page) {
        if (ConnectivityReceiver.Companion.isConnected(getMContext())) {
            String mLanguage = getMLanguage();
            if (mLanguage != null) {
                HashMap<String, String> queryMap = new HashMap<>();
                queryMap.put("lang", mLanguage);
                queryMap.put("page", String.valueOf(page));
                // Always true here, so only drafts are requested.
                queryMap.put("draft_only", String.valueOf(true));
                AppDisposable mAppDisposable = getMAppDisposable();
                // Example: profileId 7, page 1, language "en" calls fetchProfileSeries(7,
                // {lang=en, page=1, draft_only=true}).
                DisposableObserver observable = getMApiService().fetchProfileSeries(profileId, queryMap)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new CallbackWrapper<Response<SeriesApiResponse>>() {
                            @Override
                            public void onFailure(int code, String message) {
                                Intrinsics.checkNotNullParameter(message, "message");
                                getListener().onFetchProfileSeriesFailure(code, message);
                            }

                            @Override
                            public void onSuccess(Response<SeriesApiResponse> t) {
                                Intrinsics.checkNotNullParameter(t, "t");
                                // Only the body is checked, not isSuccessful(), so any response
                                // with a null body is reported with the NO_CONTENT code and
                                // message rather than its own status code.
                                if (t.body() != null) {
                                    getListener().onFetchProfileSeriesSuccess(t.body());
                                } else {
                                    Listener listener = getListener();
                                    HTTPStatus hTTPStatus = HTTPStatus.NO_CONTENT;
                                    listener.onFetchProfileSeriesFailure(hTTPStatus.getCode(), hTTPStatus.getMessage());
                                }
                            }
                        });
                Intrinsics.checkNotNullExpressionValue(observable, "mApiService.fetchProfile\u2026     }\n                })");
                mAppDisposable.add((Disposable) observable);
                // Return keeps the online path from falling through to the offline failure below.
                return;
            }
            // Reached only when online with a null language.
            Intrinsics.throwNpe();
            throw null;
        }
        // Same object getListener() returns; it receives the offline failure synchronously, before
        // this method returns.
        Listener iModuleListener = this.listener;
        HTTPStatus hTTPStatus2 = HTTPStatus.CONNECTION_OFF;
        iModuleListener.onFetchProfileSeriesFailure(hTTPStatus2.getCode(), hTTPStatus2.getMessage());
    }

    public final Listener getListener() {
        return this.listener;
    }

    public interface Listener {

        /**
         * Static helpers that only null-check message or response and do nothing else; the
         * interface methods stay abstract, so implementers must still define both.
         */
        final class DefaultImpls {
            public static void onFetchProfileSeriesFailure(Listener listener,
                    int code, String message) {
                Intrinsics.checkNotNullParameter(message, "message");
            }

            public static void onFetchProfileSeriesSuccess(Listener listener,
                    SeriesApiResponse seriesAPIResponse) {
                Intrinsics.checkNotNullParameter(seriesAPIResponse, "response");
            }
        }

        void onFetchProfileSeriesFailure(int code, String message);

        void onFetchProfileSeriesSuccess(SeriesApiResponse seriesAPIResponse);
    }
}
