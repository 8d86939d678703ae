/*
 * Runs the profile screen's network requests (a user's paged video content units, a profile fetch,
 * bulk deletion, a quality rating and a bulk category change) and reports each outcome to the one
 * Listener given at construction. Each public method first checks connectivity using the context
 * from the base module. When offline, it calls the matching failure callback at once with the
 * CONNECTION_OFF code and message and sends nothing. When online, it builds the call from the base
 * module's api service, runs it on the IO scheduler, delivers the result on the Android main
 * thread and adds the subscription to the base module's disposable container. A reply whose body
 * is null is turned into a failure with the NO_CONTENT code, so a success callback never receives
 * a null body.
 */
package com.elsator.android.views.userProfile;

import com.elsator.android.data.api.CallbackWrapper;
import com.elsator.android.data.model.BasicResponse;
import com.elsator.android.data.model.BulkDeleteRequest;
import com.elsator.android.data.model.EmptyResponse;
import com.elsator.android.data.model.QualityRateBody;
import com.elsator.android.data.model.UpdateBulkCategoryRequestBody;
import com.elsator.android.data.model.User;
import com.elsator.android.data.model.VideoContentUnitsApiResponse;
import com.elsator.android.network.ConnectivityReceiver;
import com.elsator.android.network.HTTPStatus;
import com.elsator.android.views.base.BaseModule;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

/**
 * Keeps no request state of its own besides the listener; the language, context, api service and
 * disposable container all come from BaseModule accessors.
 */
public final class ProfileModule extends BaseModule {

    /**
     * Receives every success and failure callback; it is fixed at construction and checked for
     * null there.
     */
    private final Listener listener;

    public final Listener getListener() {
        return listener;
    }

    /**
     * Callbacks come in success and failure pairs, one pair per request kind. Each method has a
     * default body that only null-checks its argument, so an implementer overrides only the pairs
     * it needs.
     */
    public interface Listener {
        default void onUserVideoContentUnitsAPISuccess(VideoContentUnitsApiResponse response) {
            Intrinsics.checkNotNullParameter(response, "response");

        }

        default void onUserVideoContentUnitsAPIFailure(int statusCode, String message) {
            Intrinsics.checkNotNullParameter(message, "message");

        }

        default void onBulkDeleteAPISuccess(BasicResponse response) {
            Intrinsics.checkNotNullParameter(response, "response");

        }

        default void onBulkDeleteAPIFailure(int statusCode, String message) {
            Intrinsics.checkNotNullParameter(message, "message");

        }

        default void onUserQualityRatedAPISuccess(User response) {
            Intrinsics.checkNotNullParameter(response, "response");

        }

        default void onUserQualityRatedAPIFailure(int statusCode, String message) {
            Intrinsics.checkNotNullParameter(message, "message");

        }

        /**
         * Takes no argument because the bulk category reply body is only tested for null and is
         * never passed on.
         */
        default void  onBulkCategoryUpdateAPISuccess() {}

        default void onBulkCategoryUpdateAPIFailure(int statusCode, String message) {
            Intrinsics.checkNotNullParameter(message, "message");

        }

    }

    public ProfileModule(Listener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener=listener;
    }

    /**
     * Requests one page of a user's video content units, sending the page number and the current
     * language as the query map entries "page" and "lang"; for page 3 the map holds page="3"
     * beside the language.
     */
    public final void fetchUserVideoContentUnits(int userId, int page) {
        if (ConnectivityReceiver.Companion.isConnected(getMContext())) {
            HashMap<String, String> map = new HashMap<>();
            String mLanguage = getMLanguage();
            // A null language aborts with a NullPointerException before any request is built, so
            // the caller gets no failure callback in this case.
            if (mLanguage == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            map.put("lang", mLanguage);
            map.put("page", String.valueOf(page));
            // subscribeOn moves the network call onto the IO scheduler and observeOn brings the
            // callbacks back to the main thread, so listener code may update views; the
            // subscription handle is kept in the base module's container.
            getMAppDisposable().add((Disposable)getMApiService().fetchUserVideoContentUnits(userId, map)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new CallbackWrapper<Response<VideoContentUnitsApiResponse>>() {
                        @Override
                        public void onSuccess(Response<VideoContentUnitsApiResponse> t) {
                            Intrinsics.checkNotNullParameter(t, "t");
                            // A successful reply with no body is reported as a NO_CONTENT failure
                            // rather than as a success with null.
                            if (t.body() != null) {
                                listener.onUserVideoContentUnitsAPISuccess(t.body());
                            } else {
                                listener.onUserVideoContentUnitsAPIFailure(HTTPStatus.NO_CONTENT.getCode(), HTTPStatus.NO_CONTENT.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            Intrinsics.checkNotNullParameter(message, "message");
                            // The code and message from the wrapper are passed on unchanged.
                            listener.onUserVideoContentUnitsAPIFailure(code, message);
                        }
                    }));
        } else {
            // On the offline path the failure callback runs synchronously, inside this call and
            // before it returns.
            this.listener.onUserVideoContentUnitsAPIFailure(HTTPStatus.CONNECTION_OFF.getCode(), HTTPStatus.CONNECTION_OFF.getMessage());
        }

    }
    /**
     * Sends the given request object as it is; no query map or language is added, so a null
     * language does not affect this call.
     */
    public final void bulkDelete(BulkDeleteRequest ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        if (ConnectivityReceiver.Companion.isConnected(getMContext())) {
            getMAppDisposable().add((Disposable)getMApiService().bulkDelete(ids)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new CallbackWrapper<Response<BasicResponse>>() {
                        @Override
                        public void onSuccess(Response<BasicResponse> t) {
                            Intrinsics.checkNotNullParameter(t, "t");
                            if (t.body() != null) {
                                listener.onBulkDeleteAPISuccess(t.body());
                            } else {
                                listener.onBulkDeleteAPIFailure(HTTPStatus.NO_CONTENT.getCode(), HTTPStatus.NO_CONTENT.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            Intrinsics.checkNotNullParameter(message, "message");
                            listener.onBulkDeleteAPIFailure(code, message);
                        }
                    }));
        } else {
            this.listener.onBulkDeleteAPIFailure(HTTPStatus.CONNECTION_OFF.getCode(), HTTPStatus.CONNECTION_OFF.getMessage());
        }
    }

    /**
     * Fetches a profile with only the language in the query map, but it reuses the video content
     * units response type and callbacks, so a listener cannot tell this result apart from
     * fetchUserVideoContentUnits by the callback alone.
     */
    public final void fetchProfile(int userId) {
        if (ConnectivityReceiver.Companion.isConnected(getMContext())) {
            HashMap<String, String> map = new HashMap<>();
            String mLanguage = getMLanguage();
            if (mLanguage == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            map.put("lang", mLanguage);
            getMAppDisposable().add((Disposable)getMApiService().fetchProfile(userId, map)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new CallbackWrapper<Response<VideoContentUnitsApiResponse>>() {
                        @Override
                        public void onSuccess(Response<VideoContentUnitsApiResponse> t) {
                            Intrinsics.checkNotNullParameter(t, "t");
                            if (t.body() != null) {
                                listener.onUserVideoContentUnitsAPISuccess(t.body());
                            } else {
                                listener.onUserVideoContentUnitsAPIFailure(HTTPStatus.NO_CONTENT.getCode(), HTTPStatus.NO_CONTENT.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            Intrinsics.checkNotNullParameter(message, "message");
                            listener.onUserVideoContentUnitsAPIFailure(code, message);
                        }
                    }));
        } else {
            this.listener.onUserVideoContentUnitsAPIFailure(HTTPStatus.CONNECTION_OFF.getCode(), HTTPStatus.CONNECTION_OFF.getMessage());
        }
    }

    /**
     * Posts the rating body for userId; on success the listener receives the User taken from the
     * reply body.
     */
    public final void qualityRateUser(int userId, QualityRateBody body) {
        Intrinsics.checkNotNullParameter(body, "body");
        if (ConnectivityReceiver.Companion.isConnected(getMContext())) {
            // Uses the same pipeline as the other requests: the call runs on the IO scheduler and
            // the callbacks run on the main thread.
            getMAppDisposable().add((Disposable)getMApiService().qualityRateUser(userId, body)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new CallbackWrapper<Response<User>>() {
                        @Override
                        public void onSuccess(Response<User> t) {
                            Intrinsics.checkNotNullParameter(t, "t");
                            if (t.body() != null) {
                                listener.onUserQualityRatedAPISuccess(t.body());
                            } else {
                                listener.onUserQualityRatedAPIFailure(HTTPStatus.NO_CONTENT.getCode(), HTTPStatus.NO_CONTENT.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            Intrinsics.checkNotNullParameter(message, "message");
                            listener.onUserQualityRatedAPIFailure(code, message);
                        }
                    }));
        } else {
            this.listener.onUserQualityRatedAPIFailure(HTTPStatus.CONNECTION_OFF.getCode(), HTTPStatus.CONNECTION_OFF.getMessage());
        }
    }

    /**
     * Builds the request body from the two ids inside this call, so callers pass only the ids and
     * never the body type.
     */
    public final void updateBulkCategory(int mainCategoryId,int subCategoryId) {
        if (ConnectivityReceiver.Companion.isConnected(getMContext())) {
            getMAppDisposable().add((Disposable)getMApiService().updateBulkCategory(new UpdateBulkCategoryRequestBody(mainCategoryId,subCategoryId))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new CallbackWrapper<Response<EmptyResponse>>() {
                        @Override
                        public void onSuccess(Response<EmptyResponse> t) {
                            Intrinsics.checkNotNullParameter(t, "t");
                            // Even though the type is EmptyResponse, a null body counts as a
                            // NO_CONTENT failure, so the success callback fires only when a body
                            // was parsed.
                            if (t.body() != null) {
                                listener.onBulkCategoryUpdateAPISuccess();
                            } else {
                                listener.onBulkCategoryUpdateAPIFailure(HTTPStatus.NO_CONTENT.getCode(), HTTPStatus.NO_CONTENT.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            Intrinsics.checkNotNullParameter(message, "message");
                            listener.onBulkCategoryUpdateAPIFailure(code, message);
                        }
                    }));
        } else {
            this.listener.onBulkCategoryUpdateAPIFailure(HTTPStatus.CONNECTION_OFF.getCode(), HTTPStatus.CONNECTION_OFF.getMessage());
        }
    }
}
