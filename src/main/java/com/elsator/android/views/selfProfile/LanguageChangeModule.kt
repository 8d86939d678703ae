/*
 * Sends a language change to the server as the app-language part of the updateMe request and
 * reports the result to its listener. The call runs on the io scheduler, its result is delivered
 * on the main thread, and the subscription is added to mAppDisposable from BaseModule. A usable
 * reply is stored with SharedPreferenceManager and announced with LOGGED_IN on RxBus before the
 * listener is told. Anything else reaches onUpdateMeApiFailure.
 */
package com.elsator.android.views.selfProfile

import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.UserResponse
import com.elsator.android.enums.RxEventType
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseModule

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Response

class LanguageChangeModule constructor(val listener: Listener) : BaseModule() {
    
    /**
     * Both methods have empty default bodies, so an implementer can override just one of them.
     */
    interface Listener {
        fun onUpdateMeApiSuccess(response: UserResponse) {}
        fun onUpdateMeApiFailure(code: Int, message: String) {}
    }
    
    fun updateMe(language: String?) {
        var appLanguage: RequestBody? = null
        // When textIsNotEmpty rejects the language, the part stays null and the request is still
        // sent.
        if (CommonUtil.textIsNotEmpty(language)) {
            appLanguage = language!!.toRequestBody("text/plain".toMediaTypeOrNull())
        }
        mAppDisposable.add(
            mApiService.updateMe(
                HashMap(),
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                appLanguage,
                null,
                null,
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<UserResponse>>() {
                    override fun onSuccess(response: Response<UserResponse>) {
                        // A successful HTTP reply with no body or no user is reported as a
                        // failure, with its status code and the message "empty body".
                        if (response.isSuccessful && response.body() != null && response.body()?.user != null) {
                            SharedPreferenceManager.setUser(response.body()?.user!!)
                            RxBus.publish(RxEvent.Action(RxEventType.LOGGED_IN))
                            listener.onUpdateMeApiSuccess(response.body()!!)
                        } else {
                            listener.onUpdateMeApiFailure(response.code(), "empty body")
                        }
                    }
                    
                    override fun onFailure(code: Int, message: String) {
                        listener.onUpdateMeApiFailure(code, message)
                    }
                }),
        )
    }
}
