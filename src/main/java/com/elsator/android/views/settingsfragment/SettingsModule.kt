/*
 * Sends the chosen app language and the push registration details to the server and reports each
 * outcome through Listener. Both calls check connectivity first and, when offline, report
 * CONNECTION_OFF at once without making a request. Otherwise the request runs on the io scheduler,
 * results are delivered on the main thread, and the subscription is added to mAppDisposable from
 * BaseModule. A response with a null body is reported as a NO_CONTENT failure.
 */
package com.elsator.android.views.settingsfragment

import com.google.firebase.installations.FirebaseInstallations
import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.PostLanguageBody
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.network.HTTPStatus
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.views.base.BaseModule
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

class SettingsModule(
    val listener: Listener
) : BaseModule() {

    /**
     * Every method has an empty default body, so an implementer overrides only the callbacks it
     * needs.
     */
    interface Listener {
        fun onPostLanguageAPISuccess() {}
        fun onPostLanguageAPIFailure(code: Int, message: String) {}
        fun onFCMTokenAPISuccess() {}
        fun onFCMTokenAPIFailure(code: Int, message: String) {}
    }

    fun postLanguage(code: String) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            mAppDisposable.add(
                mApiService.postLanguage(PostLanguageBody(code))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<BasicResponse>>() {
                        override fun onSuccess(t: Response<BasicResponse>) {
                            if (t.body() != null) {
                                listener.onPostLanguageAPISuccess()
                            } else {
                                listener.onPostLanguageAPIFailure(
                                    HTTPStatus.NO_CONTENT.code,
                                    HTTPStatus.NO_CONTENT.message
                                )
                            }
                        }

                        // Errors reported by CallbackWrapper arrive here with their code and
                        // message and are passed on unchanged.
                        override fun onFailure(errorCode: Int, message: String) {
                            listener.onPostLanguageAPIFailure(errorCode, message)
                        }
                    })
            )
        } else {
            // Reported synchronously, before postLanguage returns.
            listener.onPostLanguageAPIFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }

    fun sendFCMTokenToServer() {
        if (ConnectivityReceiver.isConnected(mContext)) {
            // The request is sent once the installation id task has completed successfully.
            val task = FirebaseInstallations.getInstance().id

            task.addOnSuccessListener { installationId ->
            mAppDisposable.add(
                mApiService.registerFCM(
                    "com.elsator.android",
                    "android",
                    installationId,
                    240011216,
                    "1.12.16",
                    SharedPreferenceManager.getFCMToken(),
                    SharedPreferenceManager.getAdvertisingId()
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<BasicResponse>>() {
                        override fun onSuccess(t: Response<BasicResponse>) {
                            if (t.body() != null) {
                                listener.onFCMTokenAPISuccess()
                            } else {
                                listener.onFCMTokenAPIFailure(
                                    HTTPStatus.NO_CONTENT.code,
                                    HTTPStatus.NO_CONTENT.message
                                )
                            }
                        }

                        override fun onFailure(errorCode: Int, message: String) {
                            listener.onFCMTokenAPIFailure(errorCode, message)
                        }
                    })
            )
            }
        } else {
            listener.onFCMTokenAPIFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }
}
