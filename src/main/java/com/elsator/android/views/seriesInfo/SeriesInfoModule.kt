/*
 * Wraps five series-related API calls that share one path: check connectivity, run the Retrofit
 * call on the io scheduler, deliver the result on the main thread and report it through that
 * call's success or failure callback on Listener. Without connectivity, the failure callback fires
 * at once with HTTPStatus.CONNECTION_OFF and no request is made. mContext, mLanguage, mApiService
 * and mAppDisposable come from BaseModule.
 */
package com.elsator.android.views.seriesInfo

import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.LikeDislikeRequestBody
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.UpdateSequenceRequestBody
import com.elsator.android.data.model.VideoCreateResponse
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.network.HTTPStatus
import com.elsator.android.views.base.BaseModule
import retrofit2.Response

class SeriesInfoModule(val listener: Listener) : BaseModule() {

    /**
     * Loads one page of videos in a series; the page number is sent as a string query value
     * together with the current language.
     */
    fun fetchVideosOfSeries(
        slug: String,
        page: Int,
    ) {

        if (ConnectivityReceiver.isConnected(mContext)) {

            val queryMap = HashMap<String, String>()
            // Throws NullPointerException when mLanguage is null; this is reached only once
            // connected.
            queryMap["lang"] = mLanguage!!
            queryMap["page"] = page.toString()

            // The subscription is kept in mAppDisposable alongside the module's other requests.
            mAppDisposable.add(mApiService.fetchVideosOfSeries(slug, queryMap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<SeriesApiResponse>>() {
                    override fun onSuccess(responseSuccess: Response<SeriesApiResponse>) {

                        // Any response with a body is treated as success regardless of its status
                        // code; a null body is reported with HTTPStatus.NO_CONTENT's code and
                        // message.
                        if (responseSuccess.body() != null) {
                            listener.onVideoSeriesAPISuccess(responseSuccess.body()!!)
                        } else {
                            HTTPStatus.NO_CONTENT.let {
                                listener.onVideoSeriesAPIFailure(it.code, it.message)
                            }
                        }

                    }

                    // Code and message from CallbackWrapper are forwarded unchanged.
                    override fun onFailure(code: Int, message: String) {
                        listener.onVideoSeriesAPIFailure(code, message)
                    }


                }) as Disposable
            )
        } else {
            HTTPStatus.CONNECTION_OFF.let {
                listener.onVideoSeriesAPIFailure(it.code, it.message)
            }
        }
    }

    /**
     * Edits one video unit of a series; slug and videoSlug must be non-null, while the other
     * arguments are optional.
     */
    fun editUnit(
        slug: String?, videoSlug: String?, title: String?, sequence: Int?,
        creatorId: Int?, taskId: Int?
    ) {

        if (ConnectivityReceiver.isConnected(mContext)) {

            // A null slug or videoSlug throws NullPointerException. A null title or sequence is
            // sent as an empty string (sequence 3 becomes "3"), and creatorId and taskId pass
            // through as given, possibly null.
            mAppDisposable.add(mApiService.editUnit(slug!!, videoSlug!!, title ?: "", sequence?.toString() ?: "", creatorId, taskId)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<VideoCreateResponse>>() {
                        override fun onSuccess(responseSuccess: Response<VideoCreateResponse>) {

                            // Success needs both a 2xx status and a body; otherwise the response's
                            // HTTP code is reported with the fixed message "empty body", even when
                            // a body exists but the status is an error.
                            if (responseSuccess.isSuccessful && responseSuccess.body() != null && responseSuccess.body() != null) {
                                listener.onVideoEditAPISuccess(responseSuccess.body()!!)
                            } else {
                                listener.onVideoEditAPIFailure(responseSuccess.code(), "empty body")
                            }

                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onVideoEditAPIFailure(code, message)
                        }

                    }) as Disposable
            )
        } else {
            HTTPStatus.CONNECTION_OFF.let {
                listener.onVideoEditAPIFailure(it.code, it.message)
            }
        }

    }

    /**
     * Sends the action string inside a LikeDislikeRequestBody; a null slug throws
     * NullPointerException once connected.
     */
    fun approveDisapproveSeries(slug: String?, action: String) {

        if (ConnectivityReceiver.isConnected(mContext)) {
            mAppDisposable.add(mApiService.approveDisapproveSeries(slug!!, LikeDislikeRequestBody(action))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<SeriesApiResponse>>() {
                    override fun onSuccess(responseSuccess: Response<SeriesApiResponse>) {

                        // Same rule as editUnit: a 2xx status plus a body, otherwise the HTTP code
                        // with "empty body".
                        if (responseSuccess.isSuccessful && responseSuccess.body() != null) {
                            listener.onSeriesApproveDisApproveSuccess(responseSuccess.body()!!)
                        } else {
                            listener.onSeriesApproveDisApproveFailure(responseSuccess.code(), "empty body")
                        }

                    }

                    override fun onFailure(code: Int, message: String) {
                        listener.onSeriesApproveDisApproveFailure(code, message)
                    }

                }) as Disposable
            )
        } else {
            HTTPStatus.CONNECTION_OFF.let {
                listener.onSeriesApproveDisApproveFailure(it.code, it.message)
            }
        }

    }

    /**
     * Unlike the other calls, this one passes the action string back to every failure callback,
     * including the offline and no-content cases, so the listener knows which action failed.
     */
    fun publishUnpublishSeries(slug: String, action: String) {

        if (ConnectivityReceiver.isConnected(mContext)) {
            mAppDisposable.add(mApiService.publishUnpublish(slug, LikeDislikeRequestBody(action))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<SeriesApiResponse>>() {
                    override fun onSuccess(responseSuccess: Response<SeriesApiResponse>) {

                        // As in fetchVideosOfSeries, any response with a body counts as success,
                        // and a null body maps to HTTPStatus.NO_CONTENT.
                        if (responseSuccess.body() != null) {
                            listener.onSeriesPublishUnpublishAPISuccess(responseSuccess.body()!!)
                        } else {
                            HTTPStatus.NO_CONTENT.let {
                                listener.onSeriesPublishUnpublishAPIFailure(it.code, it.message, action)
                            }
                        }

                    }

                    override fun onFailure(code: Int, message: String) {
                        listener.onSeriesPublishUnpublishAPIFailure(code, message, action)
                    }

                }) as Disposable
            )
        } else {
            HTTPStatus.CONNECTION_OFF.let {
                listener.onSeriesPublishUnpublishAPIFailure(it.code, it.message, action)
            }
        }

    }

    /**
     * Sends sequenceIds in the given order inside an UpdateSequenceRequestBody, for example [12,
     * 7, 30]; a null slug throws NullPointerException once connected.
     */
    fun updateVideoSequenceInSeries(slug: String?, sequenceIds: ArrayList<Int>) {

        if (ConnectivityReceiver.isConnected(mContext)) {
            mAppDisposable.add(mApiService.updateVideoSequenceInSeries(slug!!, UpdateSequenceRequestBody(sequenceIds))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<SeriesApiResponse>>() {
                    override fun onSuccess(responseSuccess: Response<SeriesApiResponse>) {

                        // Success requires a 2xx status and a body; anything else reports the HTTP
                        // code with "empty body".
                        if (responseSuccess.isSuccessful && responseSuccess.body() != null) {
                            listener.onVideoSequenceAPISuccess(responseSuccess.body()!!)
                        } else {
                            listener.onVideoSequenceAPIFailure(responseSuccess.code(), "empty body")
                        }

                    }

                    override fun onFailure(code: Int, message: String) {
                        listener.onVideoSequenceAPIFailure(code, message)
                    }

                }) as Disposable
            )
        } else {
            HTTPStatus.CONNECTION_OFF.let {
                listener.onVideoSequenceAPIFailure(it.code, it.message)
            }
        }

    }

    /**
     * Every method has an empty default body, so an implementer overrides only the callbacks for
     * the calls it makes.
     */
    interface Listener {

        fun onVideoSeriesAPISuccess(response: SeriesApiResponse) {}
        fun onVideoSeriesAPIFailure(code: Int, message: String) {}

        fun onVideoEditAPISuccess(response: VideoCreateResponse) {}
        fun onVideoEditAPIFailure(code: Int, message: String) {}

        fun onSeriesApproveDisApproveSuccess(response: SeriesApiResponse) {}
        fun onSeriesApproveDisApproveFailure(code: Int, message: String) {}

        fun onSeriesPublishUnpublishAPISuccess(response: SeriesApiResponse) {}
        fun onSeriesPublishUnpublishAPIFailure(code: Int, message: String, action: String) {}

        fun onVideoSequenceAPISuccess(response: SeriesApiResponse) {}
        fun onVideoSequenceAPIFailure(code: Int, message: String) {}

    }

}
