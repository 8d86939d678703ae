/*
 * Sends the video screen's network requests and reports each result through a callback interface.
 * Every public method first checks ConnectivityReceiver, then builds query options or a request
 * body, runs the mApiService call on the io scheduler, observes it on the Android main thread, and
 * adds the subscription to the inherited mAppDisposable. Most methods map their outcomes to the
 * same three cases. An offline device gets HTTPStatus.CONNECTION_OFF, a response with a null body
 * gets HTTPStatus.NO_CONTENT, and CallbackWrapper failures pass their code and message through
 * unchanged. A few calls report nothing at all, and a few others stay silent when offline.
 */
package com.elsator.android.views.videoActivity

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.EmptyResponse
import com.elsator.android.data.model.FeedbackApiResponse
import com.elsator.android.data.model.LikeDislikeRequestBody
import com.elsator.android.data.model.PostPremiumUserOnboardRequestBody
import com.elsator.android.data.model.ReportIssueRequestBody
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.SeriesFeedbackRequestBody
import com.elsator.android.data.model.SeriesRatingAPIResponse
import com.elsator.android.data.model.SeriesReviewRequestBody
import com.elsator.android.data.model.SeriesSaveUnSaveRequestBody
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.ShareRequestBody
import com.elsator.android.data.model.SubmitFeedbackRequestBody
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.data.model.VideoContentUnitsApiResponse
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.network.HTTPStatus
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BasePaymentModule
import com.elsator.android.views.base.PaymentListener
import retrofit2.Response

/**
 * The listener is declared as an override so that this module and BasePaymentModule hold the same
 * object. Payment callbacks from the base and the video callbacks below therefore reach one
 * implementer. mContext, mLanguage, mApiService and mAppDisposable all come from the base class.
 */
class VideoActivityModule(override var listener: Listener) : BasePaymentModule(listener) {

    /**
     * Network results arrive on the main thread because of observeOn. CONNECTION_OFF failures are
     * different: they are called synchronously on the thread that made the request. Most methods
     * have empty default bodies, so an implementer overrides only the ones it needs. The two
     * feedback-submission methods and the two feedback-options methods have no body and must be
     * implemented.
     */
    interface Listener : PaymentListener {
        fun onSeriesAPISuccess(response: SeriesApiResponse) {}
        fun onSeriesAPIFailure(code: Int, message: String) {}

        fun onAutoPlaySeriesAPISuccess(response: SeriesApiResponse) {}
        fun onAutoPlaySeriesAPIFailure(code: Int, message: String) {}

        /**
         * type defaults to null. Only fetchSeriesRecommendations passes a value here, so results
         * from either fetchSimilarSeries overload arrive with type null.
         */
        fun onSimilarSeriesAPISuccess(response: SeriesApiResponse, type: String? = null) {}
        fun onSimilarSeriesAPIFailure(code: Int, message: String) {}

        /**
         * action is echoed back unchanged, so the caller can tell which of its requests failed
         * even when several are in flight.
         */
        fun onSaveUnsaveFailure(code: Int, message: String, action: String) {}
        fun onSaveUnsaveSuccess(action: String) {}

        /**
         * sourceSlug and action are handed back as they were given to likeDislike, so the listener
         * knows which video and which action the failure belongs to.
         */
        fun onLikeDislikeFailure(code: Int, message: String, sourceSlug: String, action: String) {}
        fun onLikeDislikeSuccess(response: VideoContentUnit, action: String) {}

        fun onItemShareSuccess() {}
        fun onItemShareFailure(code: Int, message: String) {}

        fun onBlockUserAPISuccess() {}
        fun onBlockUserAPIFailure(code: Int, message: String) {}

        fun onSeriesDeleteSuccess(response: EmptyResponse) {}
        fun onSeriesDeleteFailure(code: Int, message: String) {}

        fun onReportIssueAPISuccess() {}
        fun onReportIssueAPIFailure(code: Int, message: String) {}

        fun onFeedbackSubmittedSuccess()
        fun onFeedbackSubmittedFailure(code: Int, message: String)

        fun onGetFeedbackOptionsSuccess(response: SeriesRatingAPIResponse)
        fun onGetFeedbackOptionsFailure(code: Int, message: String)

        fun onQuizSubmitAPISuccess(code: Int) {}
        fun onQuizSubmitAPIFailure(code: Int, message: String) {}

        fun onSeriesLikeDislikeSuccess(response: SeriesApiResponse, action: String) {}
        fun onSeriesLikeDislikeFailure(code: Int, message: String, sourceSlug: String, action: String) {}

        /**
         * position and slug come from the deleteVideoCU arguments and are returned untouched. They
         * identify the list row the request was made for.
         */
        fun onVideoCUDeleteAPISuccess(position: Int, videoSlug: String, response: BasicResponse) {}
        fun onVideoCUDeleteAPIFailure(position: Int, slug: String, code: Int, message: String) {}

        fun onSeriesFeedbackAPISuccess(user: User?) {}
        fun onSeriesFeedbackAPIFailure(code: Int, message: String) {}
    }

    /**
     * The query holds lang, source and page, and unit only when it passes the check below.
     * Example: slug "abc", page 2, unit null and source null give lang, source="null" and
     * page="2", with no unit key.
     */
    fun fetchSeries(
        slug: String, page: Int,
        unit: String? = null,
        source: String? = null
    ) {
        // When the device is offline, no request is built. The else branch reports CONNECTION_OFF
        // straight away.
        if (ConnectivityReceiver.isConnected(mContext)) {
            val options = HashMap<String, String>()
            // mLanguage must already be set by the base class. If it is null, `!!` throws a
            // NullPointerException before any request is made.
            options["lang"] = mLanguage!!
            // unit is added only when CommonUtil.textIsNotEmpty accepts it and it is not the text
            // "null". A null unit is never added, because the let below skips it.
            if (CommonUtil.textIsNotEmpty(unit) && unit != "null") {
                unit?.let {
                    options["unit"] = it
                }
            }

            // Kotlin's toString on a null String? returns the text "null", so the source key is
            // always present. A null source is sent as "null".
            options["source"] = source.toString()
            options["page"] = page.toString()
            // Adding the subscription to mAppDisposable lets the base class cancel it by clearing
            // the composite. After that, the listener receives no late result.
            mAppDisposable.add(
                mApiService.fetchVideosOfSeries(slug, options)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object :
                        CallbackWrapper<Response<SeriesApiResponse>>() {
                        // A Response that CallbackWrapper passes to onSuccess with a null body is
                        // reported as a failure with NO_CONTENT's code and message. Only a
                        // non-null body reaches onSeriesAPISuccess.
                        override fun onSuccess(t: Response<SeriesApiResponse>) {
                            if (t.body() != null) {
                                listener.onSeriesAPISuccess(t.body()!!)
                            } else {
                                listener.onSeriesAPIFailure(
                                    HTTPStatus.NO_CONTENT.code,
                                    HTTPStatus.NO_CONTENT.message
                                )
                            }
                        }

                        // Code and message come from CallbackWrapper as they are. This module
                        // neither translates nor retries them.
                        override fun onFailure(code: Int, message: String) {
                            listener.onSeriesAPIFailure(code, message)
                        }
                    })
            )
        } else {
            // Offline failure is reported synchronously, inside the fetchSeries call itself,
            // before fetchSeries returns.
            listener.onSeriesAPIFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }

    /**
     * This fetch sends only lang and source, with no page. The same source.toString rule applies,
     * so a null source is sent as the text "null".
     */
    fun fetchAutoPlaySeries(slug: String, source: String? = null) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val options = HashMap<String, String>()
            options["lang"] = mLanguage!!
            options["source"] = source.toString()
            mAppDisposable.add(
                mApiService.fetchAutoPlaySeries(slug, options)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object :
                        CallbackWrapper<Response<SeriesApiResponse>>() {
                        override fun onSuccess(t: Response<SeriesApiResponse>) {
                            if (t.body() != null) {
                                listener.onAutoPlaySeriesAPISuccess(t.body()!!)
                            } else {
                                listener.onAutoPlaySeriesAPIFailure(
                                    HTTPStatus.NO_CONTENT.code,
                                    HTTPStatus.NO_CONTENT.message
                                )
                            }
                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onAutoPlaySeriesAPIFailure(code, message)
                        }
                    })
            )
        } else {
            listener.onAutoPlaySeriesAPIFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }

    /**
     * Unlike fetchSeries, source is added only when it is non-null. page_size is fixed at "1".
     * slug defaults to null, but it is dereferenced with `!!` below, so a null slug throws when
     * connected. Results share the similar-series callbacks.
     */
    fun fetchSimilarSeries(page: Int, slug: String? = null, source: String? = null) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val options = HashMap<String, String>()
            options["lang"] = mLanguage!!
            options["page"] = page.toString()
            source?.let {
                options["source"] = it
            }
            // The size is fixed per request. Example: page 3 asks for the third page of
            // single-item results.
            options["page_size"] = "1"
            // slug!! throws a NullPointerException at this point if slug is null. That happens
            // only on the connected path. When offline, the CONNECTION_OFF branch runs instead.
            mAppDisposable.add(
                mApiService.fetchSimilarSeries(slug!!, options)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object :
                        CallbackWrapper<Response<SeriesApiResponse>>() {
                        override fun onSuccess(t: Response<SeriesApiResponse>) {
                            if (t.body() != null) {
                                listener.onSimilarSeriesAPISuccess(t.body()!!)
                            } else {
                                listener.onSimilarSeriesAPIFailure(
                                    HTTPStatus.NO_CONTENT.code,
                                    HTTPStatus.NO_CONTENT.message
                                )
                            }
                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onSimilarSeriesAPIFailure(code, message)
                        }
                    })
            )
        } else {
            listener.onSimilarSeriesAPIFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }

    /**
     * This overload sends only lang and page, with no source and no page_size. A call with just
     * page and slug resolves here rather than to the three-parameter overload, because Kotlin
     * prefers the candidate that needs no default values.
     */
    fun fetchSimilarSeries(page: Int, slug: String? = null) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val options = HashMap<String, String>()
            options["lang"] = mLanguage!!
            options["page"] = page.toString()
            mAppDisposable.add(
                mApiService.fetchSimilarSeries(slug!!, options)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object :
                        CallbackWrapper<Response<SeriesApiResponse>>() {
                        override fun onSuccess(t: Response<SeriesApiResponse>) {
                            if (t.body() != null) {
                                listener.onSimilarSeriesAPISuccess(t.body()!!)
                            } else {
                                listener.onSimilarSeriesAPIFailure(
                                    HTTPStatus.NO_CONTENT.code,
                                    HTTPStatus.NO_CONTENT.message
                                )
                            }
                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onSimilarSeriesAPIFailure(code, message)
                        }
                    })
            )
        } else {
            listener.onSimilarSeriesAPIFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }

    /**
     * This method reuses the similar-series callbacks. To let the listener tell the results apart,
     * it echoes type into onSimilarSeriesAPISuccess. type and sourceSection are added to the query
     * only when non-null. slug is dereferenced with `!!`, so it must be non-null when connected.
     */
    fun fetchSeriesRecommendations(
        page: Int,
        slug: String? = null,
        type: String? = null,
        sourceSection: String?
    ) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val options = HashMap<String, String>()
            options["lang"] = mLanguage!!
            options["page"] = page.toString()
            if (type != null) {
                options["type"] = type
            }
            if (sourceSection != null) {
                options["source_section"] = sourceSection
            }
            mAppDisposable.add(
                mApiService.fetchSeriesRecommendations(slug!!, options)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object :
                        CallbackWrapper<Response<SeriesApiResponse>>() {
                        override fun onSuccess(t: Response<SeriesApiResponse>) {
                            if (t.body() != null) {
                                // Passing type back is the only way a listener can separate
                                // recommendation results from plain similar-series results. The
                                // failure callbacks carry no type.
                                listener.onSimilarSeriesAPISuccess(t.body()!!, type)
                            } else {
                                listener.onSimilarSeriesAPIFailure(
                                    HTTPStatus.NO_CONTENT.code,
                                    HTTPStatus.NO_CONTENT.message
                                )
                            }
                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onSimilarSeriesAPIFailure(code, message)
                        }
                    })
            )
        } else {
            listener.onSimilarSeriesAPIFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }

    /**
     * The request body carries seriesId and action. Success is decided by isSuccessful rather than
     * by body presence, so a 2xx response with no body still counts as success. In every outcome,
     * action is echoed to the listener.
     */
    fun saveUnSaveSeries(seriesId: Int, action: String) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val options = HashMap<String, String>()
            options["lang"] = mLanguage!!
            mAppDisposable.add(
                mApiService.saveUnSaveSeries(SeriesSaveUnSaveRequestBody(seriesId, action))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object :
                        CallbackWrapper<Response<BasicResponse>>() {
                        override fun onSuccess(t: Response<BasicResponse>) {
                            // isSuccessful is true for HTTP codes 200 to 299. Any other code that
                            // reaches onSuccess is reported with NO_CONTENT's code rather than the
                            // real status.
                            if (t.isSuccessful) {
                                listener.onSaveUnsaveSuccess(action)
                            } else {
                                listener.onSaveUnsaveFailure(
                                    HTTPStatus.NO_CONTENT.code,
                                    HTTPStatus.NO_CONTENT.message,
                                    action
                                )
                            }
                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onSaveUnsaveFailure(code, message, action)
                        }
                    })
            )
        } else {
            listener.onSaveUnsaveFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message,
                action
            )
        }
    }

    /**
     * action is sent in LikeDislikeRequestBody to the video endpoint named by sourceSlug. Success
     * requires more than a body: the body's contentUnit must be non-null, and that unit is what
     * the listener receives.
     */
    fun likeDislike(sourceSlug: String, action: String) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val options = HashMap<String, String>()
            options["lang"] = mLanguage!!
            mAppDisposable.add(
                mApiService.likeDislikeVideos(sourceSlug, LikeDislikeRequestBody(action))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object :
                        CallbackWrapper<Response<VideoContentUnitsApiResponse>>() {
                        override fun onSuccess(t: Response<VideoContentUnitsApiResponse>) {
                            // Example: a body whose contentUnit is null goes to
                            // onLikeDislikeFailure with NO_CONTENT, just as a missing body does.
                            if (t.body()?.contentUnit != null) {
                                listener.onLikeDislikeSuccess(t.body()?.contentUnit!!, action)
                            } else {
                                listener.onLikeDislikeFailure(
                                    HTTPStatus.NO_CONTENT.code,
                                    HTTPStatus.NO_CONTENT.message,
                                    sourceSlug,
                                    action
                                )
                            }
                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onLikeDislikeFailure(code, message, sourceSlug, action)
                        }
                    })
            )
        } else {
            listener.onLikeDislikeFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message,
                sourceSlug,
                action
            )
        }
    }

    /**
     * Both callbacks are empty, and there is no offline branch. The caller gets no signal whether
     * the request succeeded, failed or was never sent.
     */
    fun followUnfollowShow(slug: String, action: String) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            mAppDisposable.add(
                mApiService.followUnfollowShow(slug, action)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object :
                        CallbackWrapper<Response<Show>>() {
                        override fun onSuccess(t: Response<Show>) {}

                        override fun onFailure(code: Int, message: String) {}
                    })
            )
        }
    }

    /**
     * Both itemId and itemType go in ShareRequestBody. Success requires a non-null body, and the
     * callbacks carry no details of the shared item.
     */
    fun itemShare(itemId: Int, itemType: String) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            mAppDisposable.add(
                mApiService.itemShare(ShareRequestBody(itemId, itemType))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object :
                        CallbackWrapper<Response<BasicResponse>>() {
                        override fun onSuccess(t: Response<BasicResponse>) {
                            if (t.body() != null) {
                                listener.onItemShareSuccess()
                            } else {
                                listener.onItemShareFailure(
                                    HTTPStatus.NO_CONTENT.code,
                                    HTTPStatus.NO_CONTENT.message
                                )
                            }
                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onItemShareFailure(code, message)
                        }
                    })
            )
        } else {
            listener.onItemShareFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }

    /**
     * Outcomes go to the block-user callbacks, with the same body and offline rules as
     * socialReport and reportIssue.
     */
    fun blockUser(requestBody: ReportIssueRequestBody) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            mAppDisposable.add(
                mApiService.blockUser(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object :
                        CallbackWrapper<Response<BasicResponse>>() {
                        override fun onSuccess(t: Response<BasicResponse>) {
                            if (t.body() != null) {
                                listener.onBlockUserAPISuccess()
                            } else {
                                listener.onBlockUserAPIFailure(
                                    HTTPStatus.NO_CONTENT.code,
                                    HTTPStatus.NO_CONTENT.message
                                )
                            }
                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onBlockUserAPIFailure(code, message)
                        }
                    })
            )
        } else {
            listener.onBlockUserAPIFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }

    /**
     * Outcomes use the report-issue callbacks, the same ones reportIssue uses. A listener running
     * both cannot tell from the callback alone which request finished.
     */
    fun socialReport(requestBody: ReportIssueRequestBody) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            mAppDisposable.add(
                mApiService.socialReport(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object :
                        CallbackWrapper<Response<BasicResponse>>() {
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

                        override fun onFailure(code: Int, message: String) {
                            listener.onReportIssueAPIFailure(code, message)
                        }
                    })
            )
        } else {
            listener.onReportIssueAPIFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }

    /**
     * series may be null, in which case the body's id is null. The two strings are fixed for every
     * request. Only HTTP 200 counts as success. Any other code reaching onSuccess produces no
     * callback, and an offline device also produces none.
     */
    fun submitSeriesFeedback(series: Series?, text: String?, rating: Int?) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            mAppDisposable.add(
                mApiService
                    .submitSeriesFeedback(
                        SubmitFeedbackRequestBody(
                            series?.id,
                            "series",
                            "feedback",
                            text,
                            rating
                        )
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object :
                        CallbackWrapper<Response<BasicResponse>>() {
                        override fun onSuccess(t: Response<BasicResponse>) {
                            // Example: a 201 or 204 response reaches onSuccess but calls neither
                            // feedback callback, so the listener hears nothing.
                            if (t.code() == 200) {
                                listener.onFeedbackSubmittedSuccess()
                            }
                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onFeedbackSubmittedFailure(code, message)
                        }
                    })
            )
        }
    }

    /**
     * This overload sends the body, now including selectionList, to the V1 endpoint. A call with
     * only series, text and rating resolves to the three-parameter overload above, because Kotlin
     * prefers the candidate needing no defaults. Only calls that pass selectionList reach this
     * one.
     */
    fun submitSeriesFeedback(
        series: Series?,
        text: String?,
        rating: Int?,
        selectionList: ArrayList<String>? = null
    ) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            mAppDisposable.add(
                mApiService
                    .submitSeriesFeedbackV1(
                        SubmitFeedbackRequestBody(
                            series?.id,
                            "series",
                            "feedback",
                            text,
                            rating,
                            selectionList
                        )
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object :
                        CallbackWrapper<Response<BasicResponse>>() {
                        override fun onSuccess(t: Response<BasicResponse>) {
                            // The same 200-only rule applies as in the other overload. Other codes
                            // and offline calls give no callback.
                            if (t.code() == 200) {
                                listener.onFeedbackSubmittedSuccess()
                            }
                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onFeedbackSubmittedFailure(code, message)
                        }
                    })
            )
        }
    }

    /**
     * Success needs both code 200 and a non-null body. Any other response that reaches onSuccess,
     * and any offline call, leaves the listener with no callback.
     */
    fun getFeedbackOptions() {
        if (ConnectivityReceiver.isConnected(mContext)) {
            mAppDisposable.add(
                mApiService
                    .getSeriesFeedbackOptions()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object :
                        CallbackWrapper<Response<SeriesRatingAPIResponse>>() {
                        override fun onSuccess(t: Response<SeriesRatingAPIResponse>) {
                            if (t.code() == 200 && t.body() != null) {
                                listener.onGetFeedbackOptionsSuccess(t.body()!!)
                            }
                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onGetFeedbackOptionsFailure(code, message)
                        }
                    })
            )
        }
    }

    /**
     * This mirrors likeDislike, but for a whole series. Here the full SeriesApiResponse body is
     * returned on success, together with the action. slug and action are echoed on every failure
     * path.
     */
    fun seriesLikeDislike(slug: String, action: String) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            mAppDisposable.add(
                mApiService.seriesLikeDislike(slug, LikeDislikeRequestBody(action))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object :
                        CallbackWrapper<Response<SeriesApiResponse>>() {
                        override fun onSuccess(t: Response<SeriesApiResponse>) {
                            if (t.body() != null) {
                                listener.onSeriesLikeDislikeSuccess(t.body()!!, action)
                            } else {
                                listener.onSeriesLikeDislikeFailure(
                                    HTTPStatus.NO_CONTENT.code,
                                    HTTPStatus.NO_CONTENT.message,
                                    slug,
                                    action
                                )
                            }
                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onSeriesLikeDislikeFailure(code, message, slug, action)
                        }
                    })
            )
        } else {
            listener.onSeriesLikeDislikeFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message,
                slug,
                action
            )
        }
    }

    /**
     * Every field is optional and goes into SeriesReviewRequestBody as given. The result is
     * discarded in both callbacks, and nothing is reported when the device is offline.
     */
    fun reviewLikeDislike(
        reviewId: String? = null,
        like: Boolean? = null,
        dislike: Boolean? = null,
        text: String? = null
    ) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val options = HashMap<String, String>()
            options["lang"] = mLanguage!!
            mAppDisposable.add(
                mApiService.seriesReviewLikeDislike(
                    SeriesReviewRequestBody(
                        reviewId,
                        like,
                        dislike,
                        text
                    )
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object :
                        CallbackWrapper<Response<BasicResponse>>() {
                        override fun onSuccess(t: Response<BasicResponse>) {
                        }

                        override fun onFailure(code: Int, message: String) {}
                    })
            )
        }
    }

    /**
     * Success requires a non-null EmptyResponse body, which is forwarded to the listener as
     * received.
     */
    fun deleteSeries(slug: String) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            mAppDisposable.add(
                mApiService.deleteSeries(slug)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object :
                        CallbackWrapper<Response<EmptyResponse>>() {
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

                        override fun onFailure(code: Int, message: String) {
                            listener.onSeriesDeleteFailure(code, message)
                        }
                    })
            )
        } else {
            listener.onSeriesDeleteFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }

    /**
     * position is never sent to the server. It is carried only so that each callback can name the
     * list row it belongs to, alongside slug.
     */
    fun deleteVideoCU(position: Int, slug: String) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            mAppDisposable.add(
                mApiService.deleteVideoCU(slug)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object :
                        CallbackWrapper<Response<BasicResponse>>() {
                        override fun onSuccess(t: Response<BasicResponse>) {
                            if (t.body() != null) {
                                listener.onVideoCUDeleteAPISuccess(position, slug, t.body()!!)
                            } else {
                                listener.onVideoCUDeleteAPIFailure(
                                    position,
                                    slug,
                                    HTTPStatus.NO_CONTENT.code,
                                    HTTPStatus.NO_CONTENT.message
                                )
                            }
                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onVideoCUDeleteAPIFailure(position, slug, code, message)
                        }
                    })
            )
        } else {
            listener.onVideoCUDeleteAPIFailure(
                position,
                slug,
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }

    /**
     * Every argument, including seriesId, may be null. Each one is placed in
     * SeriesFeedbackRequestBody unchanged.
     */
    fun seriesFeedback(
        seriesId: Int?,
        type: String? = null,
        text: String? = null,
        reason: String? = null
    ) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            mAppDisposable.add(
                mApiService.seriesFeedback(
                    SeriesFeedbackRequestBody(
                        seriesId,
                        type,
                        text,
                        reason
                    )
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object :
                        CallbackWrapper<Response<FeedbackApiResponse>>() {
                        override fun onSuccess(t: Response<FeedbackApiResponse>) {
                            if (t.body() != null) {
                                // A non-null body can still hold a null user. In that case the
                                // success callback receives null rather than a failure.
                                listener.onSeriesFeedbackAPISuccess(t.body()?.user)
                            } else {
                                listener.onSeriesFeedbackAPIFailure(
                                    HTTPStatus.NO_CONTENT.code,
                                    HTTPStatus.NO_CONTENT.message
                                )
                            }
                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onSeriesFeedbackAPIFailure(code, message)
                        }
                    })
            )
        } else {
            listener.onSeriesFeedbackAPIFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }

    /**
     * The comparison with "user" is exact and case-sensitive. For example, "User" or "USER" goes
     * to reportIssue. Both endpoints report through the same report-issue callbacks.
     */
    fun reportIssue(requestBody: ReportIssueRequestBody, reportType: String) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            mAppDisposable.add(
                // user reports go to their own endpoint, everything else is an issue report
                (if (reportType == "user") mApiService.reportUser(
                    requestBody
                ) else mApiService.reportIssue(requestBody))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object :
                        CallbackWrapper<Response<BasicResponse>>() {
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

                        override fun onFailure(code: Int, message: String) {
                            listener.onReportIssueAPIFailure(code, message)
                        }
                    })
            )
        } else {
            listener.onReportIssueAPIFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }

    /**
     * Both the request outcome and any failure are ignored. Offline calls send nothing, and no
     * listener method is ever called from here.
     */
    fun postPremiumUserOnboarding(userId: Int? = null, onboarded: Boolean? = null) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            mAppDisposable.add(
                mApiService.postPremiumUserOnboarding(
                    PostPremiumUserOnboardRequestBody(userId, onboarded)
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object :
                        CallbackWrapper<Response<BasicResponse>>() {
                        override fun onSuccess(t: Response<BasicResponse>) {
                            if (t.isSuccessful) {

                            } else {

                            }
                        }

                        override fun onFailure(code: Int, message: String) {
                        }
                    })
            )
        }
    }
}
