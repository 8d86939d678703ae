package com.elsator.android.views.selectSeries;

import com.elsator.android.data.api.AppDisposable;
import com.elsator.android.data.api.CallbackWrapper;
import com.elsator.android.data.model.SeriesApiResponse;
import com.elsator.android.data.model.UpdateOnboardingSeriesRequestBody;
import com.elsator.android.views.base.BaseModule;

import h.a.b0.a.a;
import h.a.c0.c;
import h.a.u;

import java.util.ArrayList;
import java.util.HashMap;

import k.o.c.i_2;

import retrofit2.Response;

/**
 * Issues the onboarding series requests and reports every outcome, success or failure, to the one
 * listener given at construction.
 */
public final class SelectSeriesModule extends BaseModule {

    private final IModuleListener iModuleListener;

    public SelectSeriesModule(IModuleListener iModuleListener) {
        super();
        i_2.f(iModuleListener, "iModuleListener");
        this.iModuleListener = iModuleListener;
    }

    public final IModuleListener getIModuleListener() {
        return this.iModuleListener;
    }

    /**
     * Requests one page of onboarding series in the current language, ten items per page; the page
     * number is sent as given. A language must be set: with none, the method throws before any
     * request is built and the listener is not called.
     */
    public final void getOnboardingItems(int page) {
        HashMap<String, String> d1 = new HashMap<>();
        String mLanguage = getMLanguage();
        if (mLanguage == null) {
            i_2.k();
            throw null;
        }
        d1.put("lang", mLanguage);
        d1.put("page", String.valueOf(page));
        d1.put("page_size", String.valueOf(10));
        AppDisposable mAppDisposable = getMAppDisposable();
        u observable = getMApiService().getOnboardingItems(d1)
                .subscribeOn(h.a.h0.a.c).observeOn(a.b())
                .subscribeWith(new CallbackWrapper<Response<SeriesApiResponse>>() {
                    @Override
                    public void onFailure(int i, String str) {
                        i_2.f(str, "message");
                        getIModuleListener().onOnboardingItemsFailure(i, str);
                    }

                    @Override
                    public void onSuccess(Response<SeriesApiResponse> response) {
                        i_2.f(response, "t");
                        // Success needs both a 2xx status and a body. A 2xx with no body, or any
                        // non-2xx reply, is reported as a failure with the HTTP code and "empty
                        // body".
                        if (response.isSuccessful() && response.body() != null) {
                            getIModuleListener().onOnboardingItemsSuccess((SeriesApiResponse) response
                                    .body());
                        } else {
                            getIModuleListener().onOnboardingItemsFailure(response.code(), "empty body");
                        }
                    }
                });
        i_2.b(observable, "mApiService.getOnboardin\u2026         }\n            })");
        // The subscription is handed to the app disposable so it is released along with the others
        // held there.
        mAppDisposable.add((c) observable);
    }

    /**
     * Sends the chosen series ids. The reply body is checked but not passed on, so success carries
     * no data.
     */
    public final void postOnboardingItems(ArrayList<Integer> arrayList) {
        i_2.f(arrayList, "ids");
        AppDisposable mAppDisposable = getMAppDisposable();
        u observable = getMApiService().postOnboardingItems(new UpdateOnboardingSeriesRequestBody(arrayList))
                .subscribeOn(h.a.h0.a.c).observeOn(a.b())
                .subscribeWith(new CallbackWrapper<Response<SeriesApiResponse>>() {
                    @Override
                    public void onFailure(int i, String str) {
                        i_2.f(str, "message");
                        getIModuleListener().onPostOnboardingItemsFailure(i, str);
                    }

                    @Override
                    public void onSuccess(Response<SeriesApiResponse> response) {
                        i_2.f(response, "t");
                        // Same rule as the fetch: a 2xx with a null body still counts as a
                        // failure.
                        if (response.isSuccessful() && response.body() != null) {
                            getIModuleListener().onPostOnboardingItemsSuccess();
                        } else {
                            getIModuleListener().onPostOnboardingItemsFailure(response.code(), "empty body");
                        }
                    }
                });
        i_2.b(observable, "mApiService.postOnboardi\u2026         }\n            })");
        mAppDisposable.add((c) observable);
    }

    public interface IModuleListener {
        void onOnboardingItemsFailure(int i, String str);

        void onOnboardingItemsSuccess(SeriesApiResponse seriesAPIResponse);

        void onPostOnboardingItemsFailure(int i, String str);

        void onPostOnboardingItemsSuccess();
    }
}
