/*
 * Wraps the series-editing network calls for one screen. Each public method builds parameters or
 * multipart parts, calls mApiService, and reports the outcome to the Listener given in the
 * constructor. Every request runs on the RxJava IO scheduler, and its result is observed on the
 * Android main thread. Each subscription is added to mAppDisposable, inherited from BaseModule.
 * Most methods check ConnectivityReceiver first and report an offline failure at once;
 * updateSeries and createSeries go straight to the request. Each operation has its own success and
 * failure callbacks, so a caller tells results apart by which callback fires.
 */
package com.elsator.android.views.createSeriesV2

import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.CategoriesApiResponse
import com.elsator.android.data.model.CreateSeries
import com.elsator.android.data.model.CreateVideoContentUnit
import com.elsator.android.data.model.LikeDislikeRequestBody
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.SeriesCreateResponse
import com.elsator.android.data.model.VideoCreateResponse
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.network.HTTPStatus
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseModule

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.ArrayList
import java.util.HashMap

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Response

/**
 * Every outcome of every request goes to this one listener, including the offline failures that
 * are reported before any request is made.
 */
class CreateSeriesModule(val listener: Listener): BaseModule() {

    /**
     * Every method has an empty default body, so an implementer overrides only the callbacks for
     * the operations it actually triggers.
     */
    interface Listener {

        fun onSeriesAPIFailure(code: Int, message: String) {

        }

        fun onSeriesAPISuccess(response: SeriesApiResponse) {

        }

        fun onUpdateSeriesAPIFailure(code: Int, message: String) {

        }

        fun onUpdateSeriesAPISuccess(response: SeriesCreateResponse) {

        }

        fun onVideoEditAPIFailure(code: Int, message: String) {

        }

        fun onVideoEditAPISuccess(response: VideoCreateResponse) {

        }

        fun onCreateSeriesAPIFailure(code: Int, message: String) {

        }

        fun onCreateSeriesAPISuccess(response: SeriesCreateResponse) {

        }

        /**
         * The action passed to publishUnpublishSeries is echoed back on failure so the caller
         * knows which request failed; the success callback does not echo it.
         */
        fun onSeriesPublishUnpublishAPIFailure(code: Int, message: String, action: String) {

        }

        fun onSeriesPublishUnpublishAPISuccess(response: SeriesApiResponse) {

        }

        /**
         * The position and slug are those passed to deleteVideoCU, returned so the caller can find
         * the affected item.
         */
        fun onVideoCUDeleteAPIFailure(position: Int,slug: String, code: Int, message: String) {

        }

        fun onVideoCUDeleteAPISuccess(position: Int, videoSlug: String, response: BasicResponse) {

        }

        fun onSeriesApproveDisApproveFailure(code: Int, message: String) {

        }

        fun onSeriesApproveDisApproveSuccess(response: SeriesApiResponse) {

        }

        fun onCategoriesAPIFailure(code: Int, message: String) {

        }

        fun onCategoriesAPISuccess(response: CategoriesApiResponse) {

        }

    }

    /**
     * Loads one page of a series' videos, or the single unit named by unit.
     */
    fun fetchSeries(slug: String, page: Int, unit:String? = null) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val params = HashMap<String, String>()
            // mLanguage must already be set by BaseModule; if it is null, the !! throws here
            // before any request is made.
            params["lang"] = mLanguage!!
            // a specific unit takes precedence over paging
            if(CommonUtil.textIsNotEmpty(unit)){
                // For example, unit "u1" sends {lang, unit="u1"} and no page, while unit null with
                // page 2 sends {lang, page="2"}.
                params["unit"] = unit!!
            } else {
                params["page"] = page.toString()
            }
            // subscribeOn runs the request on the IO scheduler, and observeOn delivers the
            // callbacks on the main thread, so listeners may update views directly.
            mAppDisposable.add(
                mApiService.fetchVideosOfSeries(slug, params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<SeriesApiResponse>>() {
                        override fun onFailure(code: Int, message: String) {
                            listener.onSeriesAPIFailure(code, message)
                        }

                        // Success is judged only by whether a body is present; t.isSuccessful is
                        // not checked here. A null body is reported with the NO_CONTENT constants
                        // rather than t.code().
                        override fun onSuccess(t: Response<SeriesApiResponse>) {
                            if (t.body() != null) {
                                listener.onSeriesAPISuccess(t.body()!!)
                            } else {
                                listener.onSeriesAPIFailure(HTTPStatus.NO_CONTENT.code, HTTPStatus.NO_CONTENT.message)
                            }
                        }
                    })
            )
        } else {
            // The offline failure is called synchronously on the caller's thread, unlike the
            // network results.
            listener.onSeriesAPIFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }

    /**
     * Null text arguments are sent as empty strings, and position is sent as a string. For
     * example, position 3 becomes "3" and null becomes "". startAt and endAt are passed through as
     * nullable Ints.
     */
    fun editUnit(
        slug: String?,
        title: String?,
        description: String?,
        position: Int?,
        startAt: Int?,
        endAt: Int?
    ) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            mAppDisposable.add(
                mApiService.editUnit(slug?: "", title?: "", description?: "", position?.toString() ?: "", startAt, endAt)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<VideoCreateResponse>>() {
                        override fun onFailure(code: Int, message: String) {
                            listener.onVideoEditAPIFailure(code, message)
                        }

                        override fun onSuccess(t: Response<VideoCreateResponse>) {
                            // Success needs both a 2xx response and a body. Every other case
                            // reports t.code() with the same "empty body" message, even when the
                            // status is an error code.
                            if (t.isSuccessful && t.body() != null) {
                                if (t.body() != null) {
                                    listener.onVideoEditAPISuccess(t.body()!!)
                                } else {
                                    listener.onVideoEditAPIFailure(t.code(), "empty body")
                                }
                            } else {
                                listener.onVideoEditAPIFailure(t.code(), "empty body")
                            }
                        }
                    })
            )
        } else {
            listener.onVideoEditAPIFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }

    /**
     * Each non-null field becomes a text/plain RequestBody, and each null field stays null, so
     * only the supplied fields are handed to updateSeries.
     */
    fun updateSeries(
        slug: String,
        title: String?,
        description: String?,
        categories: String?,
        isPublic: Int?,
        imgFile: File? = null
    ) {
        val mTitle: RequestBody? = if (title != null) title.toRequestBody("text/plain".toMediaTypeOrNull()) else null
        val mDescription: RequestBody? = if (description != null) description.toRequestBody("text/plain".toMediaTypeOrNull()) else null
        val mCategories: RequestBody? = if (categories != null) categories.toRequestBody("text/plain".toMediaTypeOrNull()) else null
        // isPublic is converted to text before wrapping; for example, 1 is sent as the string "1".
        val mIsPublic: RequestBody? = if (isPublic != null) isPublic.toString().toRequestBody("text/plain".toMediaTypeOrNull()) else null

        var mImgFile: MultipartBody.Part? = null

        if (imgFile != null) {
            val requestBody: RequestBody = imgFile.asRequestBody("image/*".toMediaTypeOrNull())
            mImgFile =
                MultipartBody.Part.createFormData("image", imgFile.name, requestBody)
        }

        // Unlike the other methods with a connectivity check, this request is issued without
        // checking ConnectivityReceiver first.
        mAppDisposable.add(
            mApiService.updateSeries(slug, mTitle, mDescription, mCategories, mIsPublic, mImgFile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<SeriesCreateResponse>>() {
                    override fun onFailure(code: Int, message: String) {
                        listener.onUpdateSeriesAPIFailure(code, message)
                    }

                    // The success rule matches editUnit: a non-2xx response or a missing body both
                    // report t.code() with "empty body".
                    override fun onSuccess(t: Response<SeriesCreateResponse>) {
                        if (t.isSuccessful && t.body() != null) {
                            if (t.body() != null) {
                                listener.onUpdateSeriesAPISuccess(t.body()!!)
                            } else {
                                listener.onUpdateSeriesAPIFailure(t.code(), "empty body")
                            }
                        } else {
                            listener.onUpdateSeriesAPIFailure(t.code(), "empty body")
                        }
                    }
                })
        )
    }

    /**
     * Sends the series data, the new video units and the image parts in one request, without a
     * connectivity check.
     */
    fun createSeries(
        data: CreateSeries,
        newVideoSuffix: ArrayList<CreateVideoContentUnit>,
        selectedImages: List<MultipartBody.Part?>,
    ) {
        mAppDisposable.add(
            mApiService.createSeries(data, newVideoSuffix, selectedImages as List<MultipartBody.Part>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<SeriesCreateResponse>>() {
                    override fun onFailure(code: Int, message: String) {
                        listener.onCreateSeriesAPIFailure(code, message)
                    }

                    override fun onSuccess(t: Response<SeriesCreateResponse>) {
                        // Results are mapped the same way as in updateSeries, but through the
                        // create callbacks.
                        if (t.isSuccessful && t.body() != null) {
                            if (t.body() != null) {
                                listener.onCreateSeriesAPISuccess(t.body()!!)
                            } else {
                                listener.onCreateSeriesAPIFailure(t.code(), "empty body")
                            }
                        } else {
                            listener.onCreateSeriesAPIFailure(t.code(), "empty body")
                        }
                    }
                })
        )
    }

    /**
     * The action string is sent wrapped in a LikeDislikeRequestBody. The same action is passed
     * back to every failure callback, including the offline one.
     */
    fun publishUnpublishSeries(slug: String, action: String) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            mAppDisposable.add(
                mApiService.publishUnpublish(slug, LikeDislikeRequestBody(action))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<SeriesApiResponse>>() {
                        override fun onFailure(code: Int, message: String) {
                            listener.onSeriesPublishUnpublishAPIFailure(code, message, action)
                        }

                        // As in fetchSeries, any response with a body counts as success, and a
                        // missing body is reported with the NO_CONTENT constants.
                        override fun onSuccess(t: Response<SeriesApiResponse>) {
                            if (t.body() != null) {
                                listener.onSeriesPublishUnpublishAPISuccess(t.body()!!)
                            } else {
                                listener.onSeriesPublishUnpublishAPIFailure(HTTPStatus.NO_CONTENT.code, HTTPStatus.NO_CONTENT.message, action)
                            }
                        }
                    })
            )
        } else {
            listener.onSeriesPublishUnpublishAPIFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message, action)
        }
    }

    /**
     * Only slug is sent to the server. position never leaves the device and is returned unchanged
     * in every callback.
     */
    fun deleteVideoCU(position: Int,slug: String) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            mAppDisposable.add(
                mApiService.deleteVideoCU(slug)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<BasicResponse>>() {
                        override fun onFailure(code: Int, message: String) {
                            listener.onVideoCUDeleteAPIFailure(position, slug, code, message)
                        }

                        override fun onSuccess(t: Response<BasicResponse>) {
                            if (t.body() != null) {
                                listener.onVideoCUDeleteAPISuccess(position, slug, t.body()!!)
                            } else {
                                listener.onVideoCUDeleteAPIFailure(position, slug, HTTPStatus.NO_CONTENT.code, HTTPStatus.NO_CONTENT.message)
                            }
                        }
                    })
            )
        } else {
            listener.onVideoCUDeleteAPIFailure(position, slug, HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }

    /**
     * slug!! is evaluated only when connected, so a null slug throws when online but just yields
     * the offline failure when not connected.
     */
    fun approveDisapproveSeries(slug: String?, action: String) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            mAppDisposable.add(
                mApiService.approveDisapproveSeries(slug!!, LikeDislikeRequestBody(action))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<SeriesApiResponse>>() {
                        override fun onFailure(code: Int, message: String) {
                            listener.onSeriesApproveDisApproveFailure(code, message)
                        }

                        override fun onSuccess(t: Response<SeriesApiResponse>) {
                            // Success needs both a 2xx response and a body; otherwise t.code() is
                            // reported with "empty body".
                            if (t.isSuccessful && t.body() != null) {
                                listener.onSeriesApproveDisApproveSuccess(t.body()!!)
                            } else {
                                listener.onSeriesApproveDisApproveFailure(t.code(), "empty body")
                            }
                        }
                    })
            )
        } else {
            listener.onSeriesApproveDisApproveFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }

    /**
     * For example, page 2 sends {lang, page="2", page_size="10"}; mLanguage must be non-null, as
     * in fetchSeries.
     */
    fun fetchCategories(page: Int) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val params: HashMap<String, String> = HashMap()
            params["lang"] = mLanguage!!
            params["page"] = page.toString()
            // The page size is fixed at 10 for every request, so callers can only choose the page
            // number.
            params["page_size"] = 10.toString()

            mAppDisposable.add(
                mApiService.fetchCategories(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<CategoriesApiResponse>>() {
                        override fun onFailure(code: Int, message: String) {
                            listener.onCategoriesAPIFailure(code, message)
                        }

                        override fun onSuccess(t: Response<CategoriesApiResponse>) {
                            // Success is judged only by the body being present, and a null body is
                            // reported with the NO_CONTENT constants.
                            if (t.body() != null) {
                                listener.onCategoriesAPISuccess(t.body()!!)
                            } else {
                                listener.onCategoriesAPIFailure(HTTPStatus.NO_CONTENT.code, HTTPStatus.NO_CONTENT.message)
                            }
                        }
                    })
            )
        } else {
            listener.onCategoriesAPIFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }

}
