/*
 * Builds and sends the two onboarding-series requests and reports each outcome to the single
 * IModuleListener given at construction. getOnboardingItems sends a query map of language, page
 * and a fixed page size of 10, while postOnboardingItems wraps a list of ids in an
 * UpdateOnboardingSeriesRequestBody. Both run the call on the RxJava io scheduler, deliver the
 * result on the Android main thread and register the resulting observer in the module's
 * AppDisposable. A response counts as success only when it is 2xx and has a body; anything else
 * goes to the failure callback with the HTTP code.
 */
package com.elsator.android.views.selectSeries;

import com.elsator.android.data.api.AppDisposable;
import com.elsator.android.data.api.CallbackWrapper;
import com.elsator.android.data.model.SeriesApiResponse;
import com.elsator.android.data.model.UpdateOnboardingSeriesRequestBody;
import com.elsator.android.views.base.BaseModule;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

public final class SelectSeriesModule extends BaseModule {

    /**
     * Receives every result of this module; it must be non-null, as the constructor's Kotlin
     * null-check enforces.
     */
    private final IModuleListener iModuleListener;

    public SelectSeriesModule(IModuleListener iModuleListener) {
        super();
        Intrinsics.checkNotNullParameter(iModuleListener, "iModuleListener");
        this.iModuleListener = iModuleListener;
    }

    public final IModuleListener getIModuleListener() {
        return this.iModuleListener;
    }

    /**
     * Example: page 2 with language "en" gives the query {lang=en, page=2, page_size=10}.
     */
    public final void getOnboardingItems(int page) {
        HashMap<String, String> d1 = new HashMap<>();
        String mLanguage = getMLanguage();
        // A null language throws a NullPointerException before any request is built, so no
        // listener callback is made.
        if (mLanguage == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        d1.put("lang", mLanguage);
        d1.put("page", String.valueOf(page));
        // Page size is fixed at 10 and cannot be set by callers.
        d1.put("page_size", String.valueOf(10));
        AppDisposable mAppDisposable = getMAppDisposable();
        DisposableObserver observable = getMApiService().getOnboardingItems(d1)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CallbackWrapper<Response<SeriesApiResponse>>() {
                    @Override
                    public void onFailure(int i, String str) {
                        Intrinsics.checkNotNullParameter(str, "message");
                        getIModuleListener().onOnboardingItemsFailure(i, str);
                    }

                    @Override
                    public void onSuccess(Response<SeriesApiResponse> response) {
                        Intrinsics.checkNotNullParameter(response, "t");
                        // A non-2xx response also lands here and is reported with its own status
                        // code, e.g. a 404 yields onOnboardingItemsFailure(404, "empty body").
                        if (response.isSuccessful() && response.body() != null) {
                            getIModuleListener().onOnboardingItemsSuccess(response
                                    .body());
                        } else {
                            getIModuleListener().onOnboardingItemsFailure(response.code(), "empty body");
                        }
                    }
                });
        // Kotlin null-check on the observer returned by subscribeWith; the string is only the
        // error text if it were null.
        Intrinsics.checkNotNullExpressionValue(observable, "mApiService.getOnboardin\u2026         }\n            })");
        // The subscription is held by the module's AppDisposable alongside its other calls.
        mAppDisposable.add((Disposable) observable);
    }

    /**
     * ids must be non-null; the list is passed as given inside the request body.
     */
    public final void postOnboardingItems(ArrayList<Integer> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "ids");
        AppDisposable mAppDisposable = getMAppDisposable();
        DisposableObserver observable = getMApiService().postOnboardingItems(new UpdateOnboardingSeriesRequestBody(arrayList))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CallbackWrapper<Response<SeriesApiResponse>>() {
                    @Override
                    public void onFailure(int i, String str) {
                        Intrinsics.checkNotNullParameter(str, "message");
                        getIModuleListener().onPostOnboardingItemsFailure(i, str);
                    }

                    @Override
                    public void onSuccess(Response<SeriesApiResponse> response) {
                        Intrinsics.checkNotNullParameter(response, "t");
                        // The response body is checked but not passed on; the success callback
                        // carries no data.
                        if (response.isSuccessful() && response.body() != null) {
                            getIModuleListener().onPostOnboardingItemsSuccess();
                        } else {
                            getIModuleListener().onPostOnboardingItemsFailure(response.code(), "empty body");
                        }
                    }
                });
        Intrinsics.checkNotNullExpressionValue(observable, "mApiService.postOnboardi\u2026         }\n            })");
        mAppDisposable.add((Disposable) observable);
    }

    /**
     * One success and one failure callback per request; failures carry an HTTP status code and a
     * message.
     */
    public interface IModuleListener {
        void onOnboardingItemsFailure(int i, String str);

        void onOnboardingItemsSuccess(SeriesApiResponse seriesAPIResponse);

        void onPostOnboardingItemsFailure(int i, String str);

        void onPostOnboardingItemsSuccess();
    }
}
