/*
 * Sends bulk delete, profile fetch, paged video content unit fetch, follow/unfollow, quality
 * rating and bulk category update requests through the API service inherited from BaseModule, and
 * reports each result to the one Listener given at construction. Each request method first checks
 * connectivity and reports CONNECTION_OFF synchronously when offline. Otherwise it builds the
 * call, subscribes on the RxJava IO scheduler, observes on the Android main thread and adds the
 * observer to the inherited AppDisposable. In every callback a null response body becomes a
 * NO_CONTENT failure. followUnfollowUser also writes the returned following count into the user
 * cached by SharedPreferenceManager before notifying the listener.
 */
package com.elsator.android.views.userProfile;

import com.elsator.android.data.api.AppDisposable;
import com.elsator.android.data.api.CallbackWrapper;
import com.elsator.android.data.model.BasicResponse;
import com.elsator.android.data.model.BulkDeleteRequest;
import com.elsator.android.data.model.EmptyResponse;
import com.elsator.android.data.model.FollowUnfollowResponse;
import com.elsator.android.data.model.QualityRateBody;
import com.elsator.android.data.model.UpdateBulkCategoryRequestBody;
import com.elsator.android.data.model.User;
import com.elsator.android.data.model.VideoContentUnitsApiResponse;
import com.elsator.android.network.ConnectivityReceiver;
import com.elsator.android.network.HTTPStatus;
import com.elsator.android.sharedpreference.SharedPreferenceManager;
import com.elsator.android.views.base.BaseModule;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

public final class ProfileFragmentModule extends BaseModule {
    /**
     * The single receiver of all results. The anonymous callbacks reach it through getListener,
     * and the offline branches use the field directly.
     */
    private final Listener listener;

    public ProfileFragmentModule(Listener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    /**
     * Each request method has a matching failure and success callback. A failure carries a code
     * and message from either the CallbackWrapper or an HTTPStatus constant.
     */
    public interface Listener {
        void onBulkCategoryUpdateAPIFailure(int code, String message);

        void onBulkCategoryUpdateAPISuccess();

        void onBulkDeleteAPIFailure(int code, String message);

        void onBulkDeleteAPISuccess(BasicResponse response);

        /**
         * The follow/unfollow failure hands back the original user and action the caller passed,
         * which lets the receiver match the failure to its request.
         */
        void onUserFollowUnfollowFailure(int code, String message, User user, String action);

        void onUserFollowUnfollowSuccess(User response, String action);

        void onUserQualityRatedAPIFailure(int code, String message);

        void onUserQualityRatedAPISuccess(User response);

        /**
         * Both fetchProfile and fetchUserVideoContentUnits report through this pair, so a receiver
         * cannot tell from the callback which of the two produced a result.
         */
        void onUserVideoContentUnitsAPIFailure(int code, String message);

        void onUserVideoContentUnitsAPISuccess(VideoContentUnitsApiResponse response);

        /**
         * Static helpers that only check their non-null arguments. They do nothing else and return
         * nothing.
         */
        final class DefaultImpls {
            public static void onBulkDeleteAPIFailure(
                    Listener listener,
                    int code,
                    String message
            ) {
                Intrinsics.checkNotNullParameter(message, "message");
            }

            public static void onBulkDeleteAPISuccess(
                    Listener listener,
                    BasicResponse response
            ) {
                Intrinsics.checkNotNullParameter(response, "response");
            }

            public static void onUserFollowUnfollowFailure(
                    Listener listener,
                    int code,
                    String message,
                    User user,
                    String action
            ) {
                Intrinsics.checkNotNullParameter(message, "message");
                Intrinsics.checkNotNullParameter(user, "user");
                Intrinsics.checkNotNullParameter(action, "action");
            }

            public static void onUserFollowUnfollowSuccess(
                    Listener listener,
                    User response,
                    String action
            ) {
                Intrinsics.checkNotNullParameter(response, "response");
                Intrinsics.checkNotNullParameter(action, "action");
            }

            public static void onUserQualityRatedAPIFailure(
                    Listener listener,
                    int code,
                    String message
            ) {
                Intrinsics.checkNotNullParameter(message, "message");
            }

            public static void onUserQualityRatedAPISuccess(
                    Listener listener,
                    User response
            ) {
                Intrinsics.checkNotNullParameter(response, "response");
            }

            public static void onUserVideoContentUnitsAPIFailure(
                    Listener listener,
                    int code,
                    String message
            ) {
                Intrinsics.checkNotNullParameter(message, "message");
            }

            public static void onUserVideoContentUnitsAPISuccess(
                    Listener listener,
                    VideoContentUnitsApiResponse response
            ) {
                Intrinsics.checkNotNullParameter(response, "response");
            }

            public static void onBulkCategoryUpdateAPIFailure(
                    Listener listener,
                    int code,
                    String message
            ) {
                Intrinsics.checkNotNullParameter(message, "message");
            }

            /**
             * There are no arguments to check, so this body is empty.
             */
            public static void onBulkCategoryUpdateAPISuccess(Listener listener) {
            }
        }
    }

    /**
     * ids is passed to the API unchanged as the request body. A null value throws here, before the
     * connectivity check.
     */
    public final void bulkDelete(BulkDeleteRequest ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        // Online, this sends an asynchronous request and returns. Offline, control falls through
        // to the immediate failure after this block.
        if (ConnectivityReceiver.Companion.isConnected(getMContext())) {
            AppDisposable mAppDisposable = getMAppDisposable();
            // subscribeOn runs the call on the IO scheduler, and observeOn moves both callbacks to
            // the Android main thread. subscribeWith returns the wrapper it was given, and that
            // wrapper is later added to the AppDisposable.
            CallbackWrapper<Response<BasicResponse>> observer =
                    getMApiService().bulkDelete(ids)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new CallbackWrapper<Response<BasicResponse>>() {
                                @Override
                                public void onFailure(int code, String message) {
                                    Intrinsics.checkNotNullParameter(message, "message");
                                    Listener listener =
                                            ProfileFragmentModule.this.getListener();
                                    listener.onBulkDeleteAPIFailure(code, message);
                                }

                                @Override
                                public void onSuccess(Response<BasicResponse> t) {
                                    Intrinsics.checkNotNullParameter(t, "t");
                                    // Success requires a non-null body. Otherwise NO_CONTENT is
                                    // reported through the failure callback.
                                    if (t.body() != null) {
                                        ProfileFragmentModule.Listener listener =
                                                ProfileFragmentModule.this.getListener();
                                        BasicResponse body = t.body();
                                        // The body is read a second time and checked again before
                                        // it is handed to the listener.
                                        if (body == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        Intrinsics.checkNotNullExpressionValue(body, "t.body()!!");
                                        listener.onBulkDeleteAPISuccess(body);
                                    } else {
                                        Listener listener =
                                                ProfileFragmentModule.this.getListener();
                                        HTTPStatus status = HTTPStatus.NO_CONTENT;
                                        listener.onBulkDeleteAPIFailure(
                                                status.getCode(),
                                                status.getMessage()
                                        );
                                    }
                                }
                            });
            Intrinsics.checkNotNullExpressionValue(observer, "mApiService.bulkDelete(i…     }\n                })");
            // Stores the observer in the inherited AppDisposable. Returning here skips the offline
            // failure below.
            mAppDisposable.add(observer);
            return;
        }
        // Reached only when offline. No request is made, and CONNECTION_OFF is reported
        // synchronously before bulkDelete returns.
        Listener listener = this.listener;
        HTTPStatus status = HTTPStatus.CONNECTION_OFF;
        listener.onBulkDeleteAPIFailure(status.getCode(), status.getMessage());
    }

    /**
     * Requests data for userId with the language as the only query parameter. The result arrives
     * through the video content unit callbacks, not through a profile-specific one.
     */
    public final void fetchProfile(int userId) {
        if (ConnectivityReceiver.Companion.isConnected(getMContext())) {
            HashMap<String, String> params = new HashMap<>();
            String mLanguage = getMLanguage();
            // When getMLanguage returns null, the method throws after this block instead of
            // reporting a failure, so the language must be available before calling.
            if (mLanguage != null) {
                params.put("lang", mLanguage);
                AppDisposable mAppDisposable = getMAppDisposable();
                // userId is passed to the API unchanged, and no range check is made on it here.
                CallbackWrapper<Response<VideoContentUnitsApiResponse>> observer =
                        getMApiService().fetchProfile(userId, params)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(
                                        new CallbackWrapper<Response<VideoContentUnitsApiResponse>>() {
                                            @Override
                                            public void onFailure(int code, String message) {
                                                Intrinsics.checkNotNullParameter(message, "message");
                                                Listener listener =
                                                        ProfileFragmentModule.this.getListener();
                                                listener.onUserVideoContentUnitsAPIFailure(
                                                        code,
                                                        message
                                                );
                                            }

                                            @Override
                                            public void onSuccess(Response<VideoContentUnitsApiResponse> t) {
                                                Intrinsics.checkNotNullParameter(t, "t");
                                                // A null body is not passed on. It becomes a
                                                // NO_CONTENT failure on the same callback pair.
                                                if (t.body() != null) {
                                                    ProfileFragmentModule.Listener listener =
                                                            ProfileFragmentModule.this.getListener();
                                                    VideoContentUnitsApiResponse body = t.body();
                                                    if (body == null) {
                                                        Intrinsics.throwNpe();
                                                        throw null;
                                                    }
                                                    Intrinsics.checkNotNullExpressionValue(body,
                                                            "t.body()!!");
                                                    listener.onUserVideoContentUnitsAPISuccess(
                                                            body
                                                    );
                                                } else {
                                                    Listener listener =
                                                            ProfileFragmentModule.this.getListener();
                                                    HTTPStatus status = HTTPStatus.NO_CONTENT;
                                                    listener.onUserVideoContentUnitsAPIFailure(
                                                            status.getCode(),
                                                            status.getMessage()
                                                    );
                                                }
                                            }
                                        }
                                );
                Intrinsics.checkNotNullExpressionValue(observer, "mApiService.fetchProfile…     }\n                })");
                mAppDisposable.add(observer);
                return;
            }
            // Reached only when the language is null. The method throws rather than calling the
            // listener.
            Intrinsics.throwNpe();
            throw null;
        }
        // Offline path: CONNECTION_OFF is reported synchronously and no request is sent.
        Listener listener = this.listener;
        HTTPStatus status = HTTPStatus.CONNECTION_OFF;
        listener.onUserVideoContentUnitsAPIFailure(
                status.getCode(),
                status.getMessage()
        );
    }

    /**
     * Fetches one page of video content units for userId. page is sent as text in the "page"
     * parameter alongside "lang", so page 3 becomes "3". No bounds are checked on page.
     */
    public final void fetchUserVideoContentUnits(int userId, int page) {
        if (ConnectivityReceiver.Companion.isConnected(getMContext())) {
            HashMap<String, String> params = new HashMap<>();
            String mLanguage = getMLanguage();
            if (mLanguage != null) {
                params.put("lang", mLanguage);
                params.put("page", String.valueOf(page));
                AppDisposable mAppDisposable = getMAppDisposable();
                // Same scheduling as the other requests: the network call runs on IO and the
                // callbacks run on the main thread.
                CallbackWrapper<Response<VideoContentUnitsApiResponse>> observer =
                        getMApiService().fetchUserVideoContentUnits(userId, params)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(
                                        new CallbackWrapper<Response<VideoContentUnitsApiResponse>>() {
                                            @Override
                                            public void onFailure(int code, String message) {
                                                Intrinsics.checkNotNullParameter(message, "message");
                                                Listener listener =
                                                        ProfileFragmentModule.this.getListener();
                                                listener.onUserVideoContentUnitsAPIFailure(
                                                        code,
                                                        message
                                                );
                                            }

                                            @Override
                                            public void onSuccess(Response<VideoContentUnitsApiResponse> t) {
                                                Intrinsics.checkNotNullParameter(t, "t");
                                                // On the success path the non-null body is handed
                                                // on, and the re-read below is guarded again.
                                                if (t.body() != null) {
                                                    ProfileFragmentModule.Listener listener =
                                                            ProfileFragmentModule.this.getListener();
                                                    VideoContentUnitsApiResponse body = t.body();
                                                    if (body == null) {
                                                        Intrinsics.throwNpe();
                                                        throw null;
                                                    }
                                                    Intrinsics.checkNotNullExpressionValue(body,
                                                            "t.body()!!");
                                                    listener.onUserVideoContentUnitsAPISuccess(
                                                            body
                                                    );
                                                } else {
                                                    Listener listener =
                                                            ProfileFragmentModule.this.getListener();
                                                    // A null body is reported as NO_CONTENT, so this
                                                    // response still produces one callback.
                                                    HTTPStatus status = HTTPStatus.NO_CONTENT;
                                                    listener.onUserVideoContentUnitsAPIFailure(
                                                            status.getCode(),
                                                            status.getMessage()
                                                    );
                                                }
                                            }
                                        }
                                );
                Intrinsics.checkNotNullExpressionValue(observer, "mApiService.fetchUserVid…     }\n                })");
                mAppDisposable.add(observer);
                return;
            }
            // Thrown when the language is null. The listener is not told.
            Intrinsics.throwNpe();
            throw null;
        }
        // Offline: an immediate CONNECTION_OFF failure, with no request sent.
        Listener listener = this.listener;
        HTTPStatus status = HTTPStatus.CONNECTION_OFF;
        listener.onUserVideoContentUnitsAPIFailure(
                status.getCode(),
                status.getMessage()
        );
    }

    /**
     * Sends action for the user's id, and both arguments must be non-null. Unlike the other
     * requests, a successful response also updates the cached current user. Both outcomes echo
     * user and action back to the listener.
     */
    public final void followUnfollowUser(
            User user,
            String action
    ) {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(action, "action");
        if (ConnectivityReceiver.Companion.isConnected(getMContext())) {
            AppDisposable mAppDisposable = getMAppDisposable();
            // Only user.getId() is sent. The user object itself is captured by the anonymous
            // callback so that failures can return it.
            CallbackWrapper<Response<FollowUnfollowResponse>> observer =
                    getMApiService().followUnfollowUser(user.getId(), action)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(
                                    new CallbackWrapper<Response<FollowUnfollowResponse>>() {
                                        @Override
                                        public void onSuccess(Response<FollowUnfollowResponse> t) {
                                            Intrinsics.checkNotNullParameter(t, "t");
                                            if (t.body() != null) {
                                                // The following count is written into the user held
                                                // by SharedPreferenceManager, not into the user
                                                // passed in.
                                                SharedPreferenceManager sharedPreferenceManager =
                                                        SharedPreferenceManager.INSTANCE;
                                                User currentUser =
                                                        sharedPreferenceManager.getUser();
                                                FollowUnfollowResponse body =
                                                        t.body();
                                                // If the body or its count is missing, the count
                                                // falls back to 0.
                                                Integer nFollowing;
                                                int intValue;
                                                if (body != null && (nFollowing = body.getNFollowing()) != null) {
                                                    intValue = nFollowing;
                                                } else {
                                                    intValue = 0;
                                                }

                                                // Negative counts are clamped to 0. A reported -2 is
                                                // stored as 0, while 5 stays 5.
                                                intValue = intValue >= 0 ?
                                                        intValue :
                                                        0;
                                                // If the cached user is null, the write is skipped
                                                // and the next check throws. In that case setUser is
                                                // never called with null and the listener gets no
                                                // callback.
                                                if (currentUser != null) {
                                                    currentUser.setNFollowing(intValue);
                                                }
                                                if (currentUser == null) {
                                                    Intrinsics.throwNpe();
                                                    throw null;
                                                }
                                                // The updated count is saved before the listener
                                                // hears of the result, so a receiver reading
                                                // SharedPreferenceManager sees the new value.
                                                sharedPreferenceManager.setUser(currentUser);
                                                Listener listener =
                                                        ProfileFragmentModule.this.getListener();
                                                // body2 re-reads the same response body to extract
                                                // the returned user.
                                                FollowUnfollowResponse body2 =
                                                        t.body();
                                                // The response must carry a user. If it doesn't,
                                                // NO_CONTENT is reported after the count has
                                                // already been saved.
                                                User followedUser = body2 != null ?
                                                        body2.getUser() :
                                                        null;
                                                if (followedUser == null) {
                                                    HTTPStatus status = HTTPStatus.NO_CONTENT;
                                                    listener.onUserFollowUnfollowFailure(status.getCode(), status.getMessage(), user, action);
                                                    return;
                                                }
                                                listener.onUserFollowUnfollowSuccess(
                                                        followedUser,
                                                        action
                                                );
                                            } else {
                                                // A null body leaves the cached user untouched and
                                                // reports NO_CONTENT with the original user and
                                                // action.
                                                Listener listener =
                                                        ProfileFragmentModule.this.getListener();
                                                HTTPStatus status = HTTPStatus.NO_CONTENT;
                                                listener.onUserFollowUnfollowFailure(
                                                        status.getCode(),
                                                        status.getMessage(),
                                                        user,
                                                        action
                                                );
                                            }
                                        }

                                        // A failure skips the cache update. It hands back the
                                        // original user and action along with the wrapper's code
                                        // and message.
                                        @Override
                                        public void onFailure(int code, String message) {
                                            Intrinsics.checkNotNullParameter(message, "message");
                                            ProfileFragmentModule.Listener listener =
                                                    ProfileFragmentModule.this.getListener();
                                            listener.onUserFollowUnfollowFailure(
                                                    code,
                                                    message,
                                                    user,
                                                    action
                                            );
                                        }
                                    }
                            );
            Intrinsics.checkNotNullExpressionValue(observer, "mApiService.followUnfoll…     }\n                })");
            mAppDisposable.add(observer);
            return;
        }
        // Offline: a CONNECTION_OFF failure with the original user and action, before any change
        // to the cache.
        Listener listener = this.listener;
        HTTPStatus status = HTTPStatus.CONNECTION_OFF;
        listener.onUserFollowUnfollowFailure(
                status.getCode(),
                status.getMessage(),
                user,
                action
        );
    }

    /**
     * The anonymous callbacks use this to reach the listener. It returns the same instance as the
     * field.
     */
    public final Listener getListener() {
        return this.listener;
    }

    /**
     * Sends body as the rating for userId. On success the listener receives the User returned by
     * the API, not one built locally.
     */
    public final void qualityRateUser(int userId, QualityRateBody body) {
        Intrinsics.checkNotNullParameter(body, "body");
        if (ConnectivityReceiver.Companion.isConnected(getMContext())) {
            AppDisposable mAppDisposable = getMAppDisposable();
            CallbackWrapper<Response<User>> observer =
                    getMApiService().qualityRateUser(userId, body)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new CallbackWrapper<Response<User>>() {
                                @Override
                                public void onFailure(int code, String message) {
                                    Intrinsics.checkNotNullParameter(message, "message");
                                    Listener listener =
                                            ProfileFragmentModule.this.getListener();
                                    listener.onUserQualityRatedAPIFailure(code, message);
                                }

                                @Override
                                public void onSuccess(Response<User> t) {
                                    Intrinsics.checkNotNullParameter(t, "t");
                                    // Only a non-null User body counts as success. Otherwise a
                                    // NO_CONTENT failure is reported.
                                    if (t.body() != null) {
                                        ProfileFragmentModule.Listener listener =
                                                ProfileFragmentModule.this.getListener();
                                        // The body is re-read and guarded again before it is
                                        // passed to the listener.
                                        User user = t.body();
                                        if (user == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        Intrinsics.checkNotNullExpressionValue(user, "t.body()!!");
                                        listener.onUserQualityRatedAPISuccess(user);
                                    } else {
                                        Listener listener =
                                                ProfileFragmentModule.this.getListener();
                                        HTTPStatus status = HTTPStatus.NO_CONTENT;
                                        listener.onUserQualityRatedAPIFailure(
                                                status.getCode(),
                                                status.getMessage()
                                        );
                                    }
                                }
                            });
            Intrinsics.checkNotNullExpressionValue(observer, "mApiService.qualityRateU…     }\n                })");
            // Stores the observer and returns, which skips the offline branch.
            mAppDisposable.add(observer);
            return;
        }
        // Offline: CONNECTION_OFF is reported synchronously.
        Listener listener = this.listener;
        HTTPStatus status = HTTPStatus.CONNECTION_OFF;
        listener.onUserQualityRatedAPIFailure(status.getCode(), status.getMessage());
    }

    /**
     * Sends categoryId and subCategoryId in a single request body. The success callback carries no
     * data.
     */
    public final void updateBulkCategory(int categoryId, int subCategoryId) {
        if (ConnectivityReceiver.Companion.isConnected(getMContext())) {
            AppDisposable mAppDisposable = getMAppDisposable();
            // Both ids are boxed into Integer for UpdateBulkCategoryRequestBody, and neither value
            // is validated here.
            CallbackWrapper<Response<EmptyResponse>> observer =
                    getMApiService().updateBulkCategory(
                            new UpdateBulkCategoryRequestBody(Integer.valueOf(categoryId), Integer.valueOf(subCategoryId))
                    )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new CallbackWrapper<Response<EmptyResponse>>() {
                                @Override
                                public void onFailure(int code, String message) {
                                    Intrinsics.checkNotNullParameter(message, "message");
                                    ProfileFragmentModule.this
                                            .getListener()
                                            .onBulkCategoryUpdateAPIFailure(code, message);
                                }

                                @Override
                                public void onSuccess(Response<EmptyResponse> t) {
                                    Intrinsics.checkNotNullParameter(t, "t");
                                    // The content of the EmptyResponse is ignored, and only its
                                    // presence decides success. A null body is reported as
                                    // NO_CONTENT.
                                    if (t.body() != null) {
                                        ProfileFragmentModule.this
                                                .getListener()
                                                .onBulkCategoryUpdateAPISuccess();
                                    } else {
                                        Listener listener =
                                                ProfileFragmentModule.this.getListener();
                                        HTTPStatus status = HTTPStatus.NO_CONTENT;
                                        listener.onBulkCategoryUpdateAPIFailure(
                                                status.getCode(),
                                                status.getMessage()
                                        );
                                    }
                                }
                            });
            Intrinsics.checkNotNullExpressionValue(observer, "mApiService.updateBulkCa…     }\n                })");
            // Stores the observer and returns.
            mAppDisposable.add(observer);
            return;
        }
        // Offline: no request is sent, and CONNECTION_OFF is reported synchronously.
        Listener listener = this.listener;
        HTTPStatus status = HTTPStatus.CONNECTION_OFF;
        listener.onBulkCategoryUpdateAPIFailure(status.getCode(), status.getMessage());
    }
}
