/*
 * Sends guidebook progress events to the server and reports the outcome to a listener.
 * guideBookRecordEvents wraps the ids and event type in a GuideBookRecordEventsRequestBody, runs
 * the call on the io scheduler and delivers results on the Android main thread, so listener
 * methods can update views.
 */
package com.elsator.android.views.guideBookPopups

import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.GuideBookRecordEventsRequestBody
import com.elsator.android.views.base.BaseModule

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.Response

class GuideBookSeriesCompletedModule(val iModuleListener: IModuleListener) : BaseModule() {

    interface IModuleListener {
        fun onGuideBookRecordAPIFailure(msg: Int, errorMessage: String)
        fun onGuideBookRecordAPISuccess(response: BasicResponse)
    }


    /**
     * Each argument defaults to null and goes into the request body unchanged.
     */
    fun guideBookRecordEvents(seriesId: Int? = null, guidebookId: Int? = null, progressId : Int? = null, eventType: String? = null) {
        val disposable = mApiService.guideBookRecordEvents(GuideBookRecordEventsRequestBody(seriesId, guidebookId, progressId, eventType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<BasicResponse>>() {
                    override fun onSuccess(t: Response<BasicResponse>) {
                        // A response outside 2xx, or a 2xx response with no body, goes to the
                        // failure callback with its HTTP code and the text "empty body".
                        if (t.isSuccessful && t.body() != null) {
                            iModuleListener.onGuideBookRecordAPISuccess(t.body()!!)
                        } else {
                            iModuleListener.onGuideBookRecordAPIFailure(
                                    t.code(),
                                    "empty body"
                            )
                        }
                    }

                    override fun onFailure(msg: Int, errorMessage: String) {
                        iModuleListener.onGuideBookRecordAPIFailure(
                                msg, errorMessage
                        )
                    }
                })
        // The subscription is held in BaseModule's mAppDisposable rather than returned to the
        // caller.
        mAppDisposable.add(disposable)
    }
}
