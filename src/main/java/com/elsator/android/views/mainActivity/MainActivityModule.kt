/*
 * Wraps the main screen's backend calls. Each public method builds a request, subscribes on the io
 * scheduler, observes on the Android main thread, and reports the result to the IModuleListener
 * given to the constructor. getConfig adds pending attribution values read from
 * SharedPreferenceManager and marks them sent only after a successful non-empty reply, so a later
 * call sends them again if the request fails. getFeedbackPendingSeries chains into getMe when a
 * series is returned, sendFCMTokenToServer waits for the Firebase installation id before calling
 * the API, and setInstallReferrer clears the stored referrer once the upload succeeds.
 */
package com.elsator.android.views.mainActivity

import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.AppUpdate
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.InstallReferrerBody
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.User
import com.elsator.android.data.model.UserResponse
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BasePaymentModule
import com.elsator.android.views.base.PaymentListener
import retrofit2.Response
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.google.firebase.installations.FirebaseInstallations

class MainActivityModule(val iModuleListener: IModuleListener): BasePaymentModule(iModuleListener) {

    /**
     * Callbacks the module reports to. Members with empty bodies are optional for implementers and
     * the rest must be overridden. Extending PaymentListener lets the same listener also be passed
     * to BasePaymentModule's constructor.
     */
    interface IModuleListener: PaymentListener {
        fun onGetMeApiSuccess(user: User)
        fun onGetConfigSuccess(response: Config)
        fun onGetConfigFailure(code: Int, message: String)
        fun onFeedbackSeriesSuccess(series: Series) {}
        fun onFeedbackSeriesFailure(code: Int, message: String) {}
        fun onGetAppUpdateSuccess(appUpdate: AppUpdate)
        fun onGetAppUpdateFailure(code: Int, message: String)
        fun onNotificationClickSuccess() {}
        fun onNotificationClickFailure(code: Int, message: String) {}
    }

    /**
     * Sends a fixed version string. A non-2xx status or a null body becomes onGetAppUpdateFailure
     * with the HTTP code; for example, a 204 with no body gives (204, "empty body").
     */
    fun getAppUpdate() {
        mAppDisposable.add(
            mApiService.getAppUpdate(HashMap<String,String>().apply {
                put("version", "240011216")
            })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<AppUpdate>>() {
                    override fun onSuccess(response: Response<AppUpdate>) {
                        if (response.isSuccessful && response.body() != null) {
                            iModuleListener.onGetAppUpdateSuccess(response.body()!!)
                        } else {
                            iModuleListener.onGetAppUpdateFailure(response.code(), "empty body")
                        }
                    }

                    override fun onFailure(code: Int, message: String) {
                        iModuleListener.onGetAppUpdateFailure(code, message)
                    }
                })
        )
    }

    /**
     * Loads the home config with one-time attribution values attached, and always sends
     * home_config and version_code.
     */
    fun getConfig() {
        val params = HashMap<String, String>().apply {
            put("home_config", "true")
        }
        // These flags record which one-time values went into this request, so success marks only
        // those values as sent.
        var sendFbAppLink = false

        val fbAppLink = SharedPreferenceManager.getFBAppLink()
        // The link is added only while it is non-empty and not yet acknowledged. A stored link
        // whose sent flag is already set is left out of params.
        if (!SharedPreferenceManager.isFBAppLinkSentToBackend() && CommonUtil.textIsNotEmpty(fbAppLink)) {
            sendFbAppLink = true
            params.put("fb_target_uri", fbAppLink)
        }

        //Appsflyer
        val af = SharedPreferenceManager.getAppsflyerConversionData()
        var sendAdset = false
        // af is null when no conversion data is stored, and the safe call then skips the adset.
        // The adset is also skipped once its sent flag is set.
        if (af?.adset != null && !SharedPreferenceManager.isAppsflyerAttributionDataSent()) {
            sendAdset = true
            params.put("adset", af.adset.toString())
        }


        //Add version_code
        params.put("version_code", "240011216")
        mAppDisposable.add(
            mApiService.getAndroidConfigHome(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<Config>>() {
                        override fun onSuccess(response: Response<Config>) {
                            if (response.isSuccessful && response.body() != null) {
                                // Flags are set only here, after a 2xx response with a body, so a
                                // failure leaves them unset and the next getConfig includes the
                                // values again. The callback captures this call's locals, so
                                // another getConfig call cannot change them.
                                if (sendFbAppLink)
                                    SharedPreferenceManager.fbAppLinkSentToBackend()

                                if (sendAdset)
                                    SharedPreferenceManager.onAppsflyerAttributionDataSentToBackend()

                                iModuleListener.onGetConfigSuccess(response.body()!!)
                            } else {
                                iModuleListener.onGetConfigFailure(response.code(), "empty body")
                            }
                        }

                        override fun onFailure(code: Int, message: String) {
                            iModuleListener.onGetConfigFailure(code, message)
                        }
                    })
        )
    }

    fun getFeedbackPendingSeries () {
        val params = HashMap<String, String>().apply {
            put("home_config", "true")
        }
        mAppDisposable.add(
            mApiService.getFeedbackPendingSeries(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<SeriesApiResponse>>() {
                    override fun onSuccess(response: Response<SeriesApiResponse>) {
                        // Success depends only on a series with a non-null id, not on the status
                        // check. A body without a series or id falls through to failure with the
                        // response code.
                        if (response.body()?.series?.id != null) {
                            iModuleListener.onFeedbackSeriesSuccess(response.body()?.series!!)
                            // After a pending series is reported, the user is refreshed, and the
                            // result reaches the listener through onGetMeApiSuccess.
                            getMe()
                        } else {
                            iModuleListener.onFeedbackSeriesFailure(response.code(), "empty body")
                        }
                    }

                    override fun onFailure(code: Int, message: String) {
                        iModuleListener.onFeedbackSeriesFailure(code, message)
                    }
                })
        )
    }

    /**
     * Fetches the current user with empty params. The listener is called only for a 2xx response
     * whose body holds a user; in every other case nothing is reported.
     */
    fun getMe() {
        mAppDisposable.add(
            mApiService.getMe(HashMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<UserResponse>>() {
                    override fun onSuccess(response: Response<UserResponse>) {
                        if (response.isSuccessful && response.body() != null) {
                            if (response.body()?.user != null)
                                iModuleListener.onGetMeApiSuccess(response.body()?.user!!)
                        }
                    }
                    override fun onFailure(code: Int, message: String) {}
                })
        )
    }

    /**
     * Does nothing when offline. Otherwise it sends the package name, platform, fixed version
     * values, the stored FCM token and the advertising id, along with the installation id.
     */
    fun sendFCMTokenToServer() {
        if (ConnectivityReceiver.isConnected(mContext)) {
            // installation id task of the default app
            val instanceIdResult = FirebaseInstallations.getInstance().id
            // The request is made inside the success listener, so if the installation id task
            // fails, no registration is sent.
            instanceIdResult.addOnSuccessListener { authToken ->
                mAppDisposable.add(
                    mApiService.registerFCM("com.elsator.android", "android", authToken, 240011216, "1.12.16", SharedPreferenceManager.getFCMToken(), SharedPreferenceManager.getAdvertisingId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : CallbackWrapper<Response<BasicResponse>>() {
                            override fun onSuccess(response: Response<BasicResponse>) {
                                response.body()
                            }

                            override fun onFailure(code: Int, message: String) {}
                        })
                )
            }
        }
    }

    /**
     * Uploads install referrer data, reporting nothing to the listener.
     */
    fun setInstallReferrer(referrer: InstallReferrerBody) {
        mAppDisposable.add(
            mApiService.setInstallReferrer(referrer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<BasicResponse>>() {
                    override fun onSuccess(response: Response<BasicResponse>) {
                        if (response.isSuccessful)
                            // Clearing only after a 2xx response means a failed upload leaves the
                            // referrer in preferences so it can be sent again.
                            SharedPreferenceManager.setInstallReferrerData(null)
                    }

                    override fun onFailure(code: Int, message: String) {}
                })
        )
    }
}
