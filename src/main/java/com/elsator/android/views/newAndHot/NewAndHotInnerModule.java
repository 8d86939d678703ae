package com.elsator.android.views.newAndHot;

import com.elsator.android.data.api.AppDisposable;
import com.elsator.android.data.api.CallbackWrapper;
import com.elsator.android.data.model.CategorySeriesApiResponse;
import com.elsator.android.network.ConnectivityReceiver;
import com.elsator.android.network.HTTPStatus;
import com.elsator.android.views.base.BaseModule;

import java.util.HashMap;
import java.util.Objects;

import pc.u;

import qc.a_2;

import rc.c_2;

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
            Objects.requireNonNull(mLanguage);
            queryMap.put("lang", mLanguage);
            queryMap.put("page", String.valueOf(page));
            AppDisposable mAppDisposable = this.getMAppDisposable();
            u subscription = this.getMApiService().fetchNewAndHotSeries(queryMap).subscribeOn(kd.a_2.c).observeOn(a_2.b()).subscribeWith(new CallbackWrapper<Response<CategorySeriesApiResponse>>() {
                public void onSuccess(Response<CategorySeriesApiResponse> t) {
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
            mAppDisposable.add((c_2) subscription);
        } else {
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
