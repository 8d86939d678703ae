/*
 * Sends the series screen's network requests: fetching a page of categories, loading one series by
 * slug, and updating a series as a multipart upload. Each method subscribes an Rx call on the IO
 * scheduler, observes it on the main thread, and adds it to the shared mAppDisposable. Each
 * outcome is reported through exactly one success or failure method of the Listener given to the
 * constructor.
 */
package com.elsator.android.views.seriesDetails

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.CategoriesApiResponse
import com.elsator.android.data.model.SeriesCreateResponse
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.network.HTTPStatus
import com.elsator.android.views.base.BaseModule
import io.reactivex.android.schedulers.AndroidSchedulers
import okhttp3.RequestBody
import java.io.File
import java.util.HashMap
import okhttp3.MediaType
import okhttp3.MultipartBody
import retrofit2.Response
import io.reactivex.schedulers.Schedulers

class SeriesCreatorModule(val listener: Listener) : BaseModule() {

    /**
     * Every method has an empty default body, so an implementer overrides only the pairs it uses;
     * each request reports to its own success/failure pair.
     */
    interface Listener {
        fun onCategoriesAPISuccess(response: CategoriesApiResponse) {}
        fun onCategoriesAPIFailure(code: Int, message: String) {}

        fun onGetSeriesAPISuccess(response: SeriesCreateResponse) {}
        fun onGetSeriesAPIFailure(code: Int, message: String) {}

        fun onUpdateSeriesAPISuccess(response: SeriesCreateResponse) {}
        fun onUpdateSeriesAPIFailure(code: Int, message: String) {}
    }

    /**
     * When offline, this reports CONNECTION_OFF straight to the listener and sends nothing;
     * otherwise it requests a fixed page size of 10, with page 2 sent as "2".
     */
    fun fetchCategories(page: Int) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val params = HashMap<String, String>()
            // mLanguage must be set before this is called, because !! throws NullPointerException
            // on null.
            params["lang"] = mLanguage!!
            params["page"] = page.toString()
            params["page_size"] = "10"
            // Registering the subscription in mAppDisposable ties its lifetime to the module's
            // other requests.
            mAppDisposable.add(
                mApiService.fetchCategories(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<CategoriesApiResponse>>() {
                        override fun onSuccess(response: Response<CategoriesApiResponse>) {
                            // A response with a null body becomes a NO_CONTENT failure, so
                            // onCategoriesAPISuccess only ever receives a non-null body.
                            if (response.body() != null) {
                                listener.onCategoriesAPISuccess(response.body()!!)
                            } else {
                                listener.onCategoriesAPIFailure(HTTPStatus.NO_CONTENT.code, HTTPStatus.NO_CONTENT.message)
                            }
                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onCategoriesAPIFailure(code, message)
                        }
                    })
            )
        } else {
            listener.onCategoriesAPIFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }
    

    /**
     * Follows the same offline, null-body and threading rules as fetchCategories; the series is
     * looked up by slug alone.
     */
    fun getSeries(slug: String) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val params = HashMap<String, String>()
            params["lang"] = mLanguage!!
            mAppDisposable.add(
                mApiService.getSeries(slug)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<SeriesCreateResponse>>() {
                        override fun onSuccess(response: Response<SeriesCreateResponse>) {
                            if (response.body() != null) {
                                listener.onGetSeriesAPISuccess(response.body()!!)
                            } else {
                                listener.onGetSeriesAPIFailure(HTTPStatus.NO_CONTENT.code, HTTPStatus.NO_CONTENT.message)
                            }
                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onGetSeriesAPIFailure(code, message)
                        }
                    })
            )
        } else {
            listener.onGetSeriesAPIFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }

    /**
     * Unlike the two fetches, this sends without a connectivity check first. Order is sent as
     * plain text, so 3 becomes "3".
     */
    fun updateSeries(slug: String, title: String?, description: String?, tags: String?, order: Int?, file: File? = null) {
        // Only the non-null fields become multipart parts
        val titlePart = title?.let { it.toRequestBody("text/plain".toMediaTypeOrNull()) }
        val descPart = description?.let { it.toRequestBody("text/plain".toMediaTypeOrNull()) }
        val tagsPart = tags?.let { it.toRequestBody("text/plain".toMediaTypeOrNull()) }
        val orderPart = order?.let { it.toString().toRequestBody("text/plain".toMediaTypeOrNull()) }

        val filePart = file?.let {
            val requestFile = it.asRequestBody("image/*".toMediaTypeOrNull())
            MultipartBody.Part.createFormData("image", it.name, requestFile)
        }

        mAppDisposable.add(
            mApiService.updateSeries(slug, titlePart, descPart, tagsPart, orderPart, filePart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<SeriesCreateResponse>>() {
                    override fun onSuccess(response: Response<SeriesCreateResponse>) {
                        // Both a non-2xx response and a null body are reported as failures with
                        // the HTTP status code and the fixed message "empty body"; for example, a
                        // 404 reaches onUpdateSeriesAPIFailure(404, "empty body").
                        if (response.isSuccessful && response.body() != null) {
                            listener.onUpdateSeriesAPISuccess(response.body()!!)
                        } else {
                            listener.onUpdateSeriesAPIFailure(response.code(), "empty body")
                        }
                    }

                    override fun onFailure(code: Int, message: String) {
                        listener.onUpdateSeriesAPIFailure(code, message)
                    }
                })
        )
    }
}
