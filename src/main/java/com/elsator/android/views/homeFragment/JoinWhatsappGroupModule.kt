/*
 * Fetches step data for the WhatsApp-group sheet and posts onboarding progress, reporting results
 * to a Listener. Each public method first checks connectivity. When offline, it calls the failure
 * callback at once with CONNECTION_OFF. Otherwise it subscribes on the io scheduler, observes on
 * the Android main thread and adds the subscription to mAppDisposable. A response with no body, or
 * a progress post that is not successful, is reported as a NO_CONTENT failure. The Listener
 * therefore handles transport errors, empty bodies and offline state through the same failure
 * callback.
 */
package com.elsator.android.views.homeFragment

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.JoinWhatsappGroupAPIResponse
import com.elsator.android.data.model.PostPremiumUserOnboardRequestBody
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.network.HTTPStatus
import com.elsator.android.views.base.BaseModule

import java.util.HashMap

import retrofit2.Response

class JoinWhatsappGroupModule(val listener: Listener) : BaseModule() {

    /**
     * Every callback has an empty default body, so an implementer overrides only what it needs.
     * The two get methods report through the first pair and postPremiumUserOnboarding through the
     * second pair.
     */
    interface Listener {
        fun onJoinWhatsappGroupDataAPiSuccess(response: JoinWhatsappGroupAPIResponse) {}
        fun onJoinWhatsappGroupDataAPiFailure(code: Int, message: String) {}
        fun onCtaClickedApiSuccess() {}
        fun onCtaClickedApiFailure(code: Int, message: String) {}
    }

    fun getJoinWhatsappGroupData() {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val options: HashMap<String, String> = hashMapOf()
            // The !! throws if mLanguage is null, before any request is made or any callback is
            // called.
            options["lang"] = mLanguage!!
            mAppDisposable.add(mApiService.getJoinWhatsappGroupData(options).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<JoinWhatsappGroupAPIResponse>>() {
                    override fun onSuccess(response: Response<JoinWhatsappGroupAPIResponse>) {
                        // Retrofit gives a null body for error responses and for 204/205. Such a
                        // response becomes a NO_CONTENT failure instead of a success with no data.
                        response.body()?.let {
                            listener.onJoinWhatsappGroupDataAPiSuccess(it)
                        } ?: run {
                            listener.onJoinWhatsappGroupDataAPiFailure(HTTPStatus.NO_CONTENT.code,
                                HTTPStatus.NO_CONTENT.message
                            )
                        }
                    }

                    override fun onFailure(code: Int, message: String) {
                        listener.onJoinWhatsappGroupDataAPiFailure(code, message)
                    }
                })
            )
        } else {
            listener.onJoinWhatsappGroupDataAPiFailure(HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }

    /**
     * Same flow as getJoinWhatsappGroupData but calls getJoinWhatsappDialogData. It reports
     * through the same two callbacks, so the listener cannot tell which request a result came
     * from.
     */
    fun getJoinWhatsappDialogData() {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val options: HashMap<String, String> = hashMapOf()
            options["lang"] = mLanguage!!
            mAppDisposable.add(mApiService.getJoinWhatsappDialogData(options).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<JoinWhatsappGroupAPIResponse>>() {
                    override fun onSuccess(response: Response<JoinWhatsappGroupAPIResponse>) {
                        response.body()?.let {
                            listener.onJoinWhatsappGroupDataAPiSuccess(it)
                        } ?: run {
                            listener.onJoinWhatsappGroupDataAPiFailure(HTTPStatus.NO_CONTENT.code,
                                HTTPStatus.NO_CONTENT.message
                            )
                        }
                    }

                    override fun onFailure(code: Int, message: String) {
                        listener.onJoinWhatsappGroupDataAPiFailure(code, message)
                    }
                })
            )
        } else {
            listener.onJoinWhatsappGroupDataAPiFailure(HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }

    /**
     * All three arguments default to null and map to whatsappGroupId, friendInvited and appShared.
     * For example, (5, null) sends group 5 with the other two null, while (null, null, true)
     * reports only a share.
     */
    fun postPremiumUserOnboarding(groupId:Int?=null,
                                  isCompleted:Boolean?=null,
                                  isShared:Boolean?=null) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            mAppDisposable.add(
                mApiService.postPremiumUserOnboarding(
                    PostPremiumUserOnboardRequestBody(
                        whatsappGroupId = groupId,
                        friendInvited = isCompleted,
                        appShared = isShared,
                    )
                ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<BasicResponse>>() {
                        override fun onSuccess(response: Response<BasicResponse>) {
                            // A non-2xx response is reported as NO_CONTENT, not with its real
                            // status code.
                            if (response.isSuccessful) {
                                listener.onCtaClickedApiSuccess()
                            } else {
                                listener.onCtaClickedApiFailure(
                                    HTTPStatus.NO_CONTENT.code,
                                    HTTPStatus.NO_CONTENT.message
                                )
                            }
                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onCtaClickedApiFailure(code, message)
                        }
                    })
            )
        }else{
            // The offline failure is reported synchronously, before this method returns.
            listener.onCtaClickedApiFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message)
        }
    }

}
