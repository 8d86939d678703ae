/*
 * Fetches one page of the user's notifications from the API service and reports the outcome
 * through the Listener given at construction. fetchNotifications checks connectivity first, builds
 * the query map, runs the request on the IO scheduler and delivers the result on the main thread.
 * Every path shown ends in a listener call: success with a non-null body, or failure with a status
 * code and message.
 */
package com.elsator.android.views.notificationCentre

import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.NotificationCentreApiResponse
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.network.HTTPStatus
import com.elsator.android.views.base.BaseModule
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.Response
import io.reactivex.schedulers.Schedulers

class NotificationModule(val listener: Listener): BaseModule() {
    
    
    /**
     * Both methods have empty default bodies, so an implementer overrides only the ones it needs.
     */
    interface Listener {
        fun onNotificationCentreAPISuccess(response: NotificationCentreApiResponse){}
        fun onNotificationCentreAPIFailure(code:Int, message:String){}
    }

    fun fetchNotifications(page: Int,refresh:Boolean?=false) {
        if (ConnectivityReceiver.isConnected(mContext)){

            val apiParams = HashMap<String,String>()
            // mLanguage must be set before this call, since the !! throws NullPointerException
            // when it is null.
            apiParams["lang"]=mLanguage!!
            apiParams["page"]=page.toString()
            // refresh is nullable, so passing null sends the literal string "null"; the default
            // sends "false".
            apiParams["refresh"]=refresh.toString()
            mAppDisposable.add(mApiService
                .getUserNotifications(apiParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<NotificationCentreApiResponse>>(){

                    override fun onFailure(code: Int, message: String) {
                        listener.onNotificationCentreAPIFailure(code, message)
                    }

                    override fun onSuccess(t: Response<NotificationCentreApiResponse>) {
                        // A successful response with no body is reported as a NO_CONTENT failure,
                        // so the listener never receives a null response.
                        if(t.body() != null)
                            listener.onNotificationCentreAPISuccess(t.body()!!)
                        else
                            listener.onNotificationCentreAPIFailure(HTTPStatus.NO_CONTENT.code, HTTPStatus.NO_CONTENT.message)
                    }

                })
            )
        }
        else
            listener.onNotificationCentreAPIFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
    }
}
