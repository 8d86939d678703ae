/*
 * Fetches the home configuration and sends an initialization request through the API service
 * inherited from BasePaymentModule, and reports config results to an IModuleListener. getConfig
 * builds a string parameter map. It adds a stored FB app link only while that link has not yet
 * been reported. The request runs on the io scheduler and the result is delivered on the main
 * thread. A successful response with a body marks the link as sent and hands the Config on. Every
 * other outcome is reported as a failure, and each subscription is added to mAppDisposable.
 */
package com.elsator.android.views.mainActivity

import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.Config
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BasePaymentModule
import com.elsator.android.views.base.PaymentListener
import retrofit2.Response
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SplashActivityModule(val iModuleListener: IModuleListener) : BasePaymentModule(iModuleListener) {

    /**
     * Both callbacks arrive on the main thread because of observeOn in getConfig.
     */
    interface IModuleListener : PaymentListener {
        fun onGetConfigSuccess(config: Config)
        fun onGetConfigFailure(code: Int, message: String)
    }


    fun getConfig() {
        val param = HashMap<String, String>()
        param["home_config"] = true.toString()

        // FB App Link
        var isFbAppLinkAvailable = false
        val fbAppLink = SharedPreferenceManager.getFBAppLink()
        // Once the backend has accepted the link, it is left out of all later config requests.
        if(!SharedPreferenceManager.isFBAppLinkSentToBackend()) {
            if(CommonUtil.textIsNotEmpty(fbAppLink)) {
                isFbAppLinkAvailable = true
                param["fb_target_uri"] = fbAppLink!!
            }
        }
        // fb app link ends

        param["version_code"] = "240011216"

        mAppDisposable.add (
            mApiService.getAndroidConfigHome(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<Config>>() {
                    override fun onSuccess(t: Response<Config>) {
                        // A successful status with a null body takes the failure path, so a 200
                        // response with no body reports (200, "empty body").
                        if(t.isSuccessful && t.body() != null) {
                            // The link is marked as sent only after an accepted response, so a
                            // failed call leaves it to be sent again on the next request.
                            if(isFbAppLinkAvailable) {
                                SharedPreferenceManager.fbAppLinkSentToBackend()
                            }

                            iModuleListener.onGetConfigSuccess(t.body()!!)
                        }
                        else {
                            iModuleListener.onGetConfigFailure(t.code(), "empty body")
                        }
                    }

                    override fun onFailure(code: Int, message: String) {
                        iModuleListener.onGetConfigFailure(code, message)
                    }
                })
        )
    }

    /**
     * Sends pseudo_id to the init endpoint. Neither success nor failure is forwarded to the
     * listener, so callers get no result.
     */
    fun getInitConfig(pseudoId: String) {
        val param = HashMap<String, String>()
        param["pseudo_id"] = pseudoId

        mAppDisposable.add(
            mApiService.configInit(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<BasicResponse>>() {
                    override fun onSuccess(t: Response<BasicResponse>) {
                        if(t.isSuccessful){
                            t.body()
                        }
                    }
                    override fun onFailure(code: Int, message: String) {}
                }))
    }
}
