/*
 * Sends the library screen's two network requests, a paged series fetch and a save or unsave of
 * one series, and reports each outcome to LibraryViewModel through the Listener callbacks. Both
 * requests check connectivity first; when offline they report a CONNECTION_OFF failure at once and
 * never touch the API service. Online requests run on the io scheduler, deliver their results on
 * the Android main thread, and their subscriptions are added to mAppDisposable. CallbackWrapper
 * failures are passed on with their own code and message, and successful responses are further
 * sorted into success or failure.
 */
package com.elsator.android.views.library

import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.CategorySeriesApiResponse
import com.elsator.android.data.model.SeriesSaveUnSaveRequestBody
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.network.HTTPStatus
import com.elsator.android.views.base.BaseModule
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.Response
import io.reactivex.schedulers.Schedulers

class LibraryModule(val viewModel: LibraryViewModel) : BaseModule() {


    /**
     * Contract shared by the module, the view model and the fragment; the save/unsave callbacks
     * have empty default bodies, so an implementer must supply only the two fetch callbacks.
     */
    interface Listener {
        fun onFetchSeriesApiSuccess(response: CategorySeriesApiResponse)
        fun onFetchSeriesApiFailure(code: Int, message: String)
        fun onSaveUnsaveSuccess(action: String){}
        fun onSaveUnsaveFailure(code: Int, message: String, action: String){}
    }

    /**
     * Every outcome carries the same action string back unchanged, so the receiver can tell which
     * action finished.
     */
    fun saveUnSaveSeries(seriesId: Int, action: String) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val data = HashMap<String, String>()
            data["lang"] = mLanguage!!

            mAppDisposable.add(
                mApiService.saveUnSaveSeries(
                    SeriesSaveUnSaveRequestBody(
                        seriesId = seriesId,
                        action = action
                    )
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<BasicResponse>>() {
                        // Transport or wrapper-level errors keep CallbackWrapper's code and
                        // message.
                        override fun onFailure(code: Int, message: String) {
                            viewModel.onSaveUnsaveFailure(code, message, action)
                        }

                        override fun onSuccess(response: Response<BasicResponse>) {
                            // Only a 2xx status counts as success; any other status is reported
                            // with the NO_CONTENT code and message rather than the server's
                            // status.
                            if (response.isSuccessful) {
                                viewModel.onSaveUnsaveSuccess(action)
                            } else {
                                viewModel.onSaveUnsaveFailure(
                                    HTTPStatus.NO_CONTENT.code,
                                    HTTPStatus.NO_CONTENT.message, action
                                )
                            }
                        }
                    })
            )
        } else {
            viewModel.onSaveUnsaveFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message, action
            )
        }
    }

    /**
     * The page number is sent as a string beside the language, e.g. page 2 gives {"lang":
     * language, "page": "2"}.
     */
    fun fetchSeries(page: Int) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val data = HashMap<String, String>()
            // mLanguage must be set before calling, or the !! throws before any request is made.
            data["lang"] = mLanguage!!
            data["page"] = page.toString()

            mAppDisposable.add(
                mApiService.fetchLibrarySeries(data)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object :
                        CallbackWrapper<Response<CategorySeriesApiResponse>>() {
                        override fun onFailure(code: Int, message: String) {
                            viewModel.onFetchSeriesApiFailure(code, message)
                        }

                        override fun onSuccess(response: Response<CategorySeriesApiResponse>) {
                            // Success is decided by body presence, not status; Retrofit leaves
                            // body() null for non-2xx responses, so a 500 is reported as code 500
                            // with the NO_CONTENT message.
                            if (response.body() != null) {
                                viewModel.onFetchSeriesApiSuccess(response.body()!!)
                            } else {
                                viewModel.onFetchSeriesApiFailure(
                                    response.code(),
                                    HTTPStatus.NO_CONTENT.message
                                )
                            }
                        }
                    })
            )
        } else {
            viewModel.onFetchSeriesApiFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }

}
