/*
 * Wraps the profile-screen API calls: each public method checks connectivity, sends one request
 * through mApiService, and reports the result to the Listener passed to the constructor. Requests
 * run on the RxJava io scheduler and results arrive on the Android main thread. Each subscription
 * is added to mAppDisposable, so disposing that container cancels pending callbacks. Every outcome
 * becomes a success or failure callback on the Listener. A missing response body, a lost
 * connection and a CallbackWrapper failure all turn into a (code, message) failure, and the
 * follow/unfollow path also updates the stored user.
 */
package com.elsator.android.views.selfProfile

import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.BulkDeleteRequest
import com.elsator.android.data.model.EmptyResponse
import com.elsator.android.data.model.FollowUnfollowResponse
import com.elsator.android.data.model.QualityRateBody
import com.elsator.android.data.model.ReportIssueRequestBody
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.UpdateBulkCategoryRequestBody
import com.elsator.android.data.model.UpdateSequenceRequestBody
import com.elsator.android.data.model.User
import com.elsator.android.data.model.UserResponse
import com.elsator.android.data.model.VideoContentUnitsApiResponse
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.network.HTTPStatus
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.views.base.BaseModule
import retrofit2.Response

/**
 * Holds no request state of its own. mContext, mLanguage, mApiService, mAppDisposable and user
 * come from outside this class. The listener is the only place results go, and each method reports
 * through its own callback pair.
 */
class SelfProfileModule(
    val listener: Listener,
) : BaseModule() {

    /**
     * Only onGetMeApiFailure and onGetMeApiSuccess have no default body, so an implementer must
     * define those two. Every other callback is an empty no-op unless it is overridden.
     */
    interface Listener {
        fun onUserQualityRatedAPISuccess(response: User) {}
        fun onUserQualityRatedAPIFailure(code: Int, message: String) {}
        fun onUserVideoContentUnitsAPISuccess(response: VideoContentUnitsApiResponse) {}
        fun onUserVideoContentUnitsAPIFailure(code: Int, message: String) {}
        fun onFetchProfileSeriesSuccess(response: SeriesApiResponse) {}
        fun onFetchProfileSeriesFailure(code: Int, message: String) {}
        /**
         * Also receives the HTTP code with "empty body" when getMe gets a response that is not
         * successful or has no user.
         */
        fun onGetMeApiFailure(code: Int, message: String)
        fun onGetMeApiSuccess(response: UserResponse, isLoggedIn: Boolean)
        fun onUserBlockedAPISuccess() {}
        fun onUserBlockedAPIFailure(code: Int, message: String) {}
        fun onReportIssueAPISuccess() {}
        fun onReportIssueAPIFailure(code: Int, message: String) {}
        /**
         * action is the same string passed to followUnfollowUser, so the listener knows which
         * action the result belongs to.
         */
        fun onUserFollowUnfollowSuccess(response: User, action: String) {}
        /**
         * Carries the original usr and action, so the caller can roll back a change it showed
         * before the request finished.
         */
        fun onUserFollowUnfollowFailure(code: Int, message: String, user: User, action: String) {}
        fun onSeriesDeleteSuccess(response: EmptyResponse) {}
        fun onSeriesDeleteFailure(code: Int, message: String) {}
        fun onBulkDeleteAPISuccess(response: BasicResponse) {}
        fun onBulkDeleteAPIFailure(code: Int, message: String) {}
        /**
         * pos is the caller's value from deleteVideo, passed back unchanged. Only the success
         * callback gets it; the failure callback gets just the slug.
         */
        fun onDeleteAPISuccess(pos: Int, videoSlug: String) {}
        fun onDeleteAPIFailure(code: Int, message: String, videoSlug: String) {}
        fun onBulkCategoryUpdateAPISuccess() {}
        fun onBulkCategoryUpdateAPIFailure(code: Int, message: String) {}
        fun onVideoSequenceAPISuccess(response: SeriesApiResponse) {}
        fun onVideoSequenceAPIFailure(code: Int, message: String) {}
    }

    /**
     * Reports through the same onUserVideoContentUnits callbacks as fetchUserVideoContentUnits. A
     * listener that starts both calls cannot tell from the callback which one returned.
     */
    fun fetchProfile(userId: Int) {
        // When offline, no request is made and the failure callback runs synchronously on the
        // calling thread before this method returns.
        if(ConnectivityReceiver.isConnected(mContext)){
            val map = HashMap<String, String>()
            // mLanguage must be set before this is called; the !! throws if it is null.
            map["lang"] = mLanguage!!
            // If mApiService is null, the safe-call chain yields null and the trailing !! throws
            // NullPointerException. A non-null mApiService is therefore a precondition of every
            // request method here.
            mAppDisposable.add(
                mApiService
                    ?.fetchProfile(userId, map)
                    ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    ?.subscribeWith(object :
                        CallbackWrapper<Response<VideoContentUnitsApiResponse>>() {
                        override fun onFailure(code: Int, message: String) {
                            listener.onUserVideoContentUnitsAPIFailure(code, message)
                        }

                        // A response with a null body is reported as a failure with the NO_CONTENT
                        // code and message, not as a success. This is the same rule the other
                        // methods follow.
                        override fun onSuccess(t: Response<VideoContentUnitsApiResponse>) {
                            if (t.body() != null) {
                                listener.onUserVideoContentUnitsAPISuccess(t.body()!!)
                            } else {
                                listener.onUserVideoContentUnitsAPIFailure(
                                    HTTPStatus.NO_CONTENT.code,
                                    HTTPStatus.NO_CONTENT.message
                                )
                            }
                        }

                    })!!
            )
        } else {
            // The connectivity failure uses the CONNECTION_OFF code and message, so a listener can
            // tell it apart from a server error or an empty body.
            listener.onUserVideoContentUnitsAPIFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }

    /**
     * Sends body unchanged for userId. On success the listener gets the returned User; a null body
     * becomes a NO_CONTENT failure.
     */
    fun qualityRateUser(userId: Int, body: QualityRateBody) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            mAppDisposable.add(
                mApiService
                    ?.qualityRateUser(userId, body)
                    ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    ?.subscribeWith(object : CallbackWrapper<Response<User>>() {
                        override fun onFailure(code: Int, message: String) {
                            listener.onUserQualityRatedAPIFailure(code, message)
                        }

                        override fun onSuccess(t: Response<User>) {
                            if (t.body() != null) {
                                listener.onUserQualityRatedAPISuccess(t.body()!!)
                            } else {
                                listener.onUserQualityRatedAPIFailure(
                                    HTTPStatus.NO_CONTENT.code,
                                    HTTPStatus.NO_CONTENT.message
                                )
                            }
                        }

                    })!!
            )
        } else {
           listener.onUserQualityRatedAPIFailure(
               HTTPStatus.CONNECTION_OFF.code,
               HTTPStatus.CONNECTION_OFF.message
           )
        }
    }

    /**
     * Paged fetch of a user's video content units. For example, page 2 sends the query map
     * {"lang": mLanguage, "page": "2"}. Results reach the same listener callbacks as fetchProfile.
     */
    fun fetchUserVideoContentUnits(userId: Int, page: Int) {
        if(ConnectivityReceiver.isConnected(mContext)){
            val map = HashMap<String, String>()
            map["lang"] = mLanguage!!
            // The page number is sent as a string in the query map, exactly as given; no range is
            // checked here.
            map["page"] = page.toString()
            mAppDisposable.add(
                mApiService
                    ?.fetchUserVideoContentUnits(userId, map)
                    ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    ?.subscribeWith(object :
                        CallbackWrapper<Response<VideoContentUnitsApiResponse>>() {
                        override fun onFailure(code: Int, message: String) {
                            listener.onUserVideoContentUnitsAPIFailure(code, message)
                        }

                        override fun onSuccess(t: Response<VideoContentUnitsApiResponse>) {
                            if (t.body() != null) {
                                listener.onUserVideoContentUnitsAPISuccess(t.body()!!)
                            } else {
                                listener.onUserVideoContentUnitsAPIFailure(
                                    HTTPStatus.NO_CONTENT.code,
                                    HTTPStatus.NO_CONTENT.message
                                )
                            }
                        }

                    })!!
            )
        } else {
            listener.onUserVideoContentUnitsAPIFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }

    /**
     * Same query shape as fetchUserVideoContentUnits ("lang" plus "page"), but the response is a
     * SeriesApiResponse and it goes to the onFetchProfileSeries callbacks.
     */
    fun fetchProfileSeries(userId: Int, page: Int) {
        if(ConnectivityReceiver.isConnected(mContext)){
            val map = HashMap<String, String>()
            map["lang"] = mLanguage!!
            map["page"] = page.toString()
            mAppDisposable.add(
                mApiService
                    ?.fetchProfileSeries(userId, map)
                    ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    ?.subscribeWith(object :
                        CallbackWrapper<Response<SeriesApiResponse>>() {
                        override fun onFailure(code: Int, message: String) {
                            listener.onFetchProfileSeriesFailure(code, message)
                        }

                        override fun onSuccess(t: Response<SeriesApiResponse>) {
                            if (t.body() != null) {
                                listener.onFetchProfileSeriesSuccess(t.body()!!)
                            } else {
                                listener.onFetchProfileSeriesFailure(
                                    HTTPStatus.NO_CONTENT.code,
                                    HTTPStatus.NO_CONTENT.message
                                )
                            }
                        }

                    })!!
            )
        } else {
            listener.onFetchProfileSeriesFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }

    /**
     * Unlike every other method here, getMe does not check connectivity. The request always goes
     * out, and offline errors come back through whatever CallbackWrapper sends to onFailure. The
     * query map is always empty.
     */
    fun getMe() {
        mAppDisposable.add(
            mApiService
                ?.getMe(HashMap())
                ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                ?.subscribeWith(object : CallbackWrapper<Response<UserResponse>>() {
                    override fun onSuccess(t: Response<UserResponse>) {
                        // Success needs all three: a successful HTTP status, a non-null body, and
                        // a non-null user inside the body. For example, a 200 response whose body
                        // has a null user fails this test.
                        if (t.isSuccessful && t.body() != null && t.body()?.user != null) {
                            // isLoggedIn is always false on this path.
                            listener.onGetMeApiSuccess(t.body()!!,  false)
                        } else {
                            // Uses the real response code, so the 200-with-null-user case above
                            // reaches the listener as onGetMeApiFailure(200, "empty body").
                            listener.onGetMeApiFailure(t.code(), "empty body")
                        }
                    }

                    override fun onFailure(code: Int, message: String) {
                        listener.onGetMeApiFailure(code, message)
                    }
                })!!
        )
    }

    /**
     * Uses the same request body type as reportUser. The two calls differ only in the endpoint and
     * in which listener callbacks they fire.
     */
    fun blockUser(body: ReportIssueRequestBody) {
        if(ConnectivityReceiver.isConnected(mContext)){
            mAppDisposable.add(
                mApiService
                    ?.blockUser(body)
                    ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    ?.subscribeWith(object : CallbackWrapper<Response<BasicResponse>>() {
                        override fun onFailure(code: Int, message: String) {
                            listener.onUserBlockedAPIFailure(code, message)
                        }

                        // The body is never read. A null body is the only failure
                        // condition checked here.
                        override fun onSuccess(t: Response<BasicResponse>) {
                            if (t.body() != null) {
                                listener.onUserBlockedAPISuccess()
                            } else {
                                listener.onUserBlockedAPIFailure(
                                    HTTPStatus.NO_CONTENT.code,
                                    HTTPStatus.NO_CONTENT.message
                                )
                            }
                        }

                    })!!
            )
        } else {
            listener.onUserBlockedAPIFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }

    /**
     * A non-null body is reported as onReportIssueAPISuccess with no arguments; the body's
     * contents are not passed on.
     */
    fun reportUser(requestBody: ReportIssueRequestBody) {
        if(ConnectivityReceiver.isConnected(mContext)){
            mAppDisposable.add(
                mApiService
                    ?.reportUser(requestBody)
                    ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    ?.subscribeWith(object : CallbackWrapper<Response<BasicResponse>>() {
                        override fun onFailure(code: Int, message: String) {
                            listener.onReportIssueAPIFailure(code, message)
                        }

                        override fun onSuccess(t: Response<BasicResponse>) {
                            if (t.body() != null) {
                                listener.onReportIssueAPISuccess()
                            } else {
                                listener.onReportIssueAPIFailure(
                                    HTTPStatus.NO_CONTENT.code,
                                    HTTPStatus.NO_CONTENT.message
                                )
                            }
                        }

                    })!!
            )
        } else {
            listener.onReportIssueAPIFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }

    /**
     * Only usr.id and action go to the server. usr is kept so the failure callbacks can return it
     * to the listener.
     */
    fun followUnfollowUser(usr: User, action: String) {
        if(ConnectivityReceiver.isConnected(mContext)){
            mAppDisposable.add(
                mApiService
                    ?.followUnfollowUser(usr.id, action)
                    ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    ?.subscribeWith(object : CallbackWrapper<Response<FollowUnfollowResponse>>() {
                        override fun onSuccess(t: Response<FollowUnfollowResponse>) {
                            if (t.body() != null) {
                                // A missing body field defaults to 0. For example, a null
                                // nFollowing gives 0.
                                var nFollowing = t.body()?.nFollowing?: 0
                                // Clamps negative counts to zero. For example, a server value of
                                // -1 is stored as 0.
                                if(nFollowing < 0) nFollowing = 0
                                // Writes the count into user, not into the usr argument; the safe
                                // call skips the write when user is null.
                                user?.nFollowing = nFollowing
                                // When user is null, neither onUserFollowUnfollowSuccess nor
                                // onUserFollowUnfollowFailure runs, so the listener hears nothing
                                // for this request.
                                if(user != null){
                                    // Saves the updated user through SharedPreferenceManager
                                    // before the listener is notified. A listener that reads the
                                    // stored user inside its callback therefore sees the new
                                    // count.
                                    SharedPreferenceManager.setUser(user!!)
                                    // Passes the User from the response, not usr. If the response
                                    // body has a null user, the !! throws inside this callback.
                                    listener.onUserFollowUnfollowSuccess(t.body()?.user!!, action)
                                }
                            } else {
                                listener.onUserFollowUnfollowFailure(
                                    HTTPStatus.NO_CONTENT.code,
                                    HTTPStatus.NO_CONTENT.message,
                                    usr,
                                    action
                                )
                            }
                        }

                        override fun onFailure(code: Int, message: String) {
                            // Failures return the caller's usr and action unchanged.
                            listener.onUserFollowUnfollowFailure(code, message, usr, action)
                        }

                    })!!
            )
        } else {
            listener.onUserFollowUnfollowFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message,
                usr,
                action
            )
        }
    }

    /**
     * The series is identified only by slug. On success the listener gets the EmptyResponse body
     * object itself, which must be non-null to count as success.
     */
    fun deleteSeries(slug: String) {
        if(ConnectivityReceiver.isConnected(mContext)){
            mAppDisposable.add(
                mApiService
                    ?.deleteSeries(slug)
                    ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    ?.subscribeWith(object : CallbackWrapper<Response<EmptyResponse>>() {
                        override fun onFailure(code: Int, message: String) {
                            listener.onSeriesDeleteFailure(code, message)
                        }

                        // As with the other methods here, a 2xx response with no body is reported
                        // as NO_CONTENT instead of success.
                        override fun onSuccess(t: Response<EmptyResponse>) {
                            if (t.body() != null) {
                                listener.onSeriesDeleteSuccess(t.body()!!)
                            } else {
                                listener.onSeriesDeleteFailure(
                                    HTTPStatus.NO_CONTENT.code,
                                    HTTPStatus.NO_CONTENT.message
                                )
                            }
                        }

                    })!!
            )
        } else{
            listener.onSeriesDeleteFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }

    /**
     * Sends the BulkDeleteRequest unchanged. On success the listener gets the BasicResponse body;
     * a null body becomes a NO_CONTENT failure.
     */
    fun bulkDelete(ids: BulkDeleteRequest) {
        if(ConnectivityReceiver.isConnected(mContext)) {
            mAppDisposable.add(
                mApiService
                    ?.bulkDelete(ids)
                    ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    ?.subscribeWith(object : CallbackWrapper<Response<BasicResponse>>() {
                        override fun onFailure(code: Int, message: String) {
                            listener.onBulkDeleteAPIFailure(code, message)
                        }

                        override fun onSuccess(t: Response<BasicResponse>) {
                            if (t.body() != null) {
                                listener.onBulkDeleteAPISuccess(t.body()!!)
                            } else {
                                listener.onBulkDeleteAPIFailure(
                                    HTTPStatus.NO_CONTENT.code,
                                    HTTPStatus.NO_CONTENT.message
                                )
                            }
                        }

                    })!!
            )
        } else {
            listener.onBulkDeleteAPIFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }

    /**
     * pos is never sent to the server. It is held by the callback closure and given back only on
     * success, and slug is given back on both success and failure.
     */
    fun deleteVideo(pos: Int, slug: String) {
        if(ConnectivityReceiver.isConnected(mContext)) {
            mAppDisposable.add(
                mApiService
                    ?.deleteVideoCU(slug)
                    ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    ?.subscribeWith(object : CallbackWrapper<Response<BasicResponse>>() {
                        override fun onFailure(code: Int, message: String) {
                            listener.onDeleteAPIFailure(code, message, slug)
                        }

                        override fun onSuccess(t: Response<BasicResponse>) {
                            if (t.body() != null) {
                                // The response body is checked for null but not read. Only the
                                // caller's pos and slug are passed on.
                                listener.onDeleteAPISuccess(pos, slug)
                            } else {
                                listener.onDeleteAPIFailure(
                                    HTTPStatus.NO_CONTENT.code,
                                    HTTPStatus.NO_CONTENT.message,
                                    slug
                                )
                            }
                        }

                    })!!
            )
        } else {
            listener.onDeleteAPIFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message,
                slug
            )
        }
    }

    /**
     * Wraps both category ids into one request body. No check is made that they differ or are
     * valid.
     */
    fun updateBulkCategory(fromCategoryId: Int, toCategoryId: Int) {
        if(ConnectivityReceiver.isConnected(mContext)) {
            // The body is built only after the connectivity check passes, so nothing is built when
            // offline.
            val body = UpdateBulkCategoryRequestBody(fromCategoryId, toCategoryId)
            mAppDisposable.add(
                mApiService
                    ?.updateBulkCategory(body)
                    ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    ?.subscribeWith(object :
                        CallbackWrapper<Response<EmptyResponse>>() {
                        override fun onFailure(code: Int, message: String) {
                            listener.onBulkCategoryUpdateAPIFailure(code, message)
                        }

                        override fun onSuccess(t: Response<EmptyResponse>) {
                            if (t.body() != null) {
                                listener.onBulkCategoryUpdateAPISuccess()
                            } else {
                                listener.onBulkCategoryUpdateAPIFailure(
                                    HTTPStatus.NO_CONTENT.code,
                                    HTTPStatus.NO_CONTENT.message
                                )
                            }
                        }

                    })!!
            )
        } else {
            listener.onBulkCategoryUpdateAPIFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }

    /**
     * seriesSlug is nullable but is forced with !! when the request is built. A null slug throws
     * before any request is sent, even though connectivity was already confirmed. The ids list and
     * the flag value true are passed to UpdateSequenceRequestBody as given.
     */
    fun addBulkVideosInSeries(seriesSlug: String?, ids: ArrayList<Int>) {
        if(ConnectivityReceiver.isConnected(mContext)) {
            mAppDisposable.add(
                mApiService
                    ?.updateVideoSequenceInSeries(seriesSlug!!,  UpdateSequenceRequestBody(ids, true))
                    ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    ?.subscribeWith(object : CallbackWrapper<Response<SeriesApiResponse>>() {
                        override fun onFailure(code: Int, message: String) {
                            listener.onVideoSequenceAPIFailure(code, message)
                        }

                        override fun onSuccess(t: Response<SeriesApiResponse>) {
                            // Like getMe, this checks isSuccessful as well as a non-null body.
                            // Most other methods here check only the body.
                            if (t.isSuccessful && t.body() != null) {
                                listener.onVideoSequenceAPISuccess(t.body()!!)
                            } else {
                                // Reports the actual HTTP code with the fixed message "empty
                                // body", not the NO_CONTENT code and message used elsewhere. A 200
                                // response with a null body therefore reaches the listener as code
                                // 200.
                                listener.onVideoSequenceAPIFailure(t.code(), "empty body")
                            }
                        }
                    })!!
            )
        } else{
            listener.onVideoSequenceAPIFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }
}
