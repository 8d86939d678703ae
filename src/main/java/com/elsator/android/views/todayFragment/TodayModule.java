/*
 * Requests the home "today" data from the API service inherited from BaseModule and reports the
 * outcome to the single Listener given at construction. getHomeToday first checks connectivity.
 * Offline, it calls the failure callback at once with CONNECTION_OFF. Online, it builds a query
 * map holding the language, runs the call on the RxJava IO scheduler, receives the result on the
 * Android main thread and adds the subscription to the inherited AppDisposable. A response with a
 * null body becomes a NO_CONTENT failure, so the success callback only ever gets a non-null
 * response.
 */
package com.elsator.android.views.todayFragment;

import com.elsator.android.data.api.AppDisposable;
import com.elsator.android.data.api.CallbackWrapper;
import com.elsator.android.data.model.TodayHomeApiResponse;
import com.elsator.android.network.ConnectivityReceiver;
import com.elsator.android.network.HTTPStatus;
import com.elsator.android.views.base.BaseModule;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

public final class TodayModule extends BaseModule {
    /**
     * Receives every result of getHomeToday. It is fixed for the module's lifetime, and the
     * anonymous callback reaches it through getListener.
     */
    private final Listener listener;

    public TodayModule(Listener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    /**
     * Callbacks through which getHomeToday reports. A failure carries a code and message, taken
     * either from the CallbackWrapper or from an HTTPStatus constant.
     */
    public interface Listener {
        void onTodayHomeAPIFailure(int code, String message);

        void onTodayHomeAPISuccess(TodayHomeApiResponse response);

        /**
         * Static bodies that only check their non-null arguments and otherwise do nothing.
         */
        final class DefaultImpls {
            public static void onTodayHomeAPIFailure(
                    Listener listener,
                    int code,
                    String message
            ) {
                Intrinsics.checkNotNullParameter(message, "message");
            }

            public static void onTodayHomeAPISuccess(
                    Listener listener,
                    TodayHomeApiResponse response
            ) {
                Intrinsics.checkNotNullParameter(response, "response");
            }
        }
    }

    /**
     * When online, the result arrives later on the main thread. When offline, the failure is
     * delivered synchronously before this method returns. Each call starts another independent
     * request.
     */
    public final void getHomeToday() {
        if (ConnectivityReceiver.Companion.isConnected(getMContext())) {
            HashMap<String, String> params = new HashMap<>();
            String mLanguage = getMLanguage();
            // A null language makes the method throw below instead of calling the listener, so the
            // language must be available before a request is made.
            if (mLanguage != null) {
                params.put("lang", mLanguage);
                AppDisposable mAppDisposable = getMAppDisposable();
                // The network call runs on the IO scheduler and both callbacks run on the Android
                // main thread. subscribeWith returns the same CallbackWrapper it was given, and
                // that object is what gets added to the AppDisposable.
                CallbackWrapper<Response<TodayHomeApiResponse>> observer =
                        getMApiService().getHomeToday(params)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(
                                        new CallbackWrapper<Response<TodayHomeApiResponse>>() {
                                            @Override
                                            public void onFailure(int code, String message) {
                                                Intrinsics.checkNotNullParameter(message, "message");
                                                TodayModule.this.getListener().onTodayHomeAPIFailure(code, message);
                                            }

                                            @Override
                                            public void onSuccess(Response<TodayHomeApiResponse> t) {
                                                Intrinsics.checkNotNullParameter(t, "t");
                                                // Only a non-null body counts as success. A null
                                                // body is mapped to a NO_CONTENT failure in the else
                                                // branch.
                                                if (t.body() != null) {
                                                    Listener listener = TodayModule.this.getListener();
                                                    TodayHomeApiResponse body = t.body();
                                                    // The body is read a second time and guarded again
                                                    // before it is passed to the listener.
                                                    if (body == null) {
                                                        Intrinsics.throwNpe();
                                                        throw null;
                                                    }
                                                    Intrinsics.checkNotNullExpressionValue(body,
                                                            "t.body()!!");
                                                    listener.onTodayHomeAPISuccess(body);
                                                } else {
                                                    Listener listener = TodayModule.this.getListener();
                                                    HTTPStatus status = HTTPStatus.NO_CONTENT;
                                                    listener.onTodayHomeAPIFailure(
                                                            status.getCode(),
                                                            status.getMessage()
                                                    );
                                                }
                                            }
                                        }
                                );
                Intrinsics.checkNotNullExpressionValue(observer, "mApiService.getHomeToday…     }\n                })");
                // Stores the running observer in the AppDisposable inherited from BaseModule. The
                // return that follows skips the offline branch.
                mAppDisposable.add(observer);
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        // Offline path: no request is sent, and the failure is reported synchronously with
        // CONNECTION_OFF.
        Listener listener = this.listener;
        HTTPStatus status = HTTPStatus.CONNECTION_OFF;
        listener.onTodayHomeAPIFailure(status.getCode(), status.getMessage());
    }

    public final Listener getListener() {
        return this.listener;
    }
}
