/*
 * Wraps three series API calls (load categories, create a series, page through a profile's series)
 * and reports each outcome through one of the `Listener` callbacks. Each call is built on the IO
 * scheduler, observed on the Android main thread, and added to the shared `mAppDisposable` from
 * `BaseModule`, so results always reach the listener on the main thread. Every request ends in
 * exactly one success or failure callback, whether it fails in `CallbackWrapper.onFailure` or
 * fails one of the body checks here.
 */
package com.elsator.android.views.commentsDialog

import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.SeriesCreateResponse
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.network.HTTPStatus
import com.elsator.android.views.base.BaseModule
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import java.io.File
import java.util.HashMap

class SelectSeriesDialogModule(val listener: Listener) : BaseModule() {

    fun getSeriesCategories() {
        mAppDisposable.add(
            mApiService.getSeriesCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<SeriesCreateResponse>>() {
                    // A response counts as a success only if it is 2xx and its body has a non-null
                    // `categories`. Any other response that reaches here is reported with its own
                    // HTTP code and the fixed message "empty body".
                    override fun onSuccess(t: Response<SeriesCreateResponse>) {
                        if (t.isSuccessful && t.body()?.categories != null) {
                            // The `!!` cannot throw here, because the condition above already
                            // proved the body non-null.
                            listener.onGetSeriesCategoriesSuccess(t.body()!!)
                        } else {
                            listener.onGetSeriesCategoriesFailure(t.code(), "empty body")
                        }
                    }

                    override fun onFailure(errorCode: Int, message: String) {
                        listener.onGetSeriesCategoriesFailure(errorCode, message)
                    }
                })
        )
    }

    /**
     * Sends a multipart create request. Each null argument becomes a null part, and no image is
     * sent when `image` is null. Unlike `fetchProfileSeries`, this does not check connectivity
     * first.
     */
    fun createSeries(
        name: String?,
        categoryId: Int?,
        description: String?,
        languageId: Int?,
        image: File? = null
    ) {
        var multipartBody: MultipartBody.Part? = null
        image?.let {
            // Create a request body with the file data
            val requestBody = it.asRequestBody("image/*".toMediaTypeOrNull())

            // Create a MultipartBody.Part instance
            multipartBody = MultipartBody.Part.createFormData(
                "image",
                it.name, // The file name
                requestBody // The request body containing the file data
            )

        }
        val requestName: RequestBody? =
            name?.toRequestBody("text/plain".toMediaTypeOrNull())
        // Numbers are sent as their decimal text, so a `categoryId` of 7 becomes a text/plain part
        // "7".
        val requestCategoryId: RequestBody? =
            categoryId?.toString()?.toRequestBody("text/plain".toMediaTypeOrNull())
        val requestLanguageId: RequestBody? =
            languageId?.toString()?.toRequestBody("text/plain".toMediaTypeOrNull())
        val requestDescription: RequestBody? =
            description?.toRequestBody("text/plain".toMediaTypeOrNull())

        mAppDisposable.add(
            mApiService.createSeries(
                title = requestName,
                categoryId = requestCategoryId,
                description = requestDescription,
                languageId = requestLanguageId,
                icon = multipartBody
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<SeriesApiResponse>>() {
                    override fun onSuccess(t: Response<SeriesApiResponse>) {
                        // Success requires both a 2xx status and a non-null `series` in the body.
                        // Otherwise the failure carries the response code with the message "empty
                        // body".
                        if (t.isSuccessful && t.body()?.series != null) {
                            listener.onCreateSeriesSuccess(t.body()!!)
                        } else {
                            listener.onCreateSeriesFailure(t.code(), "empty body")
                        }
                    }

                    override fun onFailure(errorCode: Int, message: String) {
                        listener.onCreateSeriesFailure(errorCode, message)
                    }
                })
        )
    }

    fun fetchProfileSeries(profileId: Int, page: Int) {
        // When offline, no request is made and the listener gets `CONNECTION_OFF` at once,
        // synchronously on the caller's thread.
        if (ConnectivityReceiver.isConnected(mContext)) {
            val options: HashMap<String, String> = HashMap()
            // `mLanguage!!` throws if the language is null, before any request is built.
            options["lang"] = mLanguage!!
            // The page is sent as text, so page 2 becomes the query pair page=2 next to lang.
            options["page"] = page.toString()

            mAppDisposable.add(
                mApiService.fetchProfileSeries(profileId, queryMap = options)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<SeriesApiResponse>>() {
                        override fun onSuccess(t: Response<SeriesApiResponse>) {
                            // This path checks only for a non-null body, not `isSuccessful`. A
                            // null body is reported as `NO_CONTENT`, whatever the real status was.
                            if (t.body() != null) {
                                listener.onFetchProfileSeriesSuccess(t.body()!!)
                            } else {
                                listener.onFetchProfileSeriesFailure(
                                    HTTPStatus.NO_CONTENT.code,
                                    HTTPStatus.NO_CONTENT.message
                                )
                            }
                        }

                        override fun onFailure(errorCode: Int, message: String) {
                            listener.onFetchProfileSeriesFailure(errorCode, message)
                        }
                    })
            )
        } else {
            listener.onFetchProfileSeriesFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }

    /**
     * Every callback has an empty default body, so an implementer overrides only the results it
     * cares about.
     */
    interface Listener {
        fun onGetSeriesCategoriesSuccess(response: SeriesCreateResponse) {}
        fun onGetSeriesCategoriesFailure(code: Int, message: String) {}

        fun onCreateSeriesSuccess(response: SeriesApiResponse) {}
        fun onCreateSeriesFailure(code: Int, message: String) {}

        fun onFetchProfileSeriesSuccess(response: SeriesApiResponse) {}
        fun onFetchProfileSeriesFailure(code: Int, message: String) {}
    }
}
