/*
 * Holds what every request-making model here shares: the content language, one subscription
 * holder, and a lazily built context, API service, stored config and stored user. Subclasses such
 * as PaymentController send each request through mApiService on the IO scheduler, receive results
 * on the main thread and add each subscription to mAppDisposable, so destroy is the one call that
 * clears them all. pingServer shows the same pattern in its smallest form.
 */
package app.container

import app.analytics2.AppLanguage
import app.analytics2.AppUtils
import android.content.Context
import auth.ApiCallback
import auth.ApiClient
import app.serverconfig.ConnectivityMonitor
import auth.ApiService
import auth.DisposableHolder
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.EmptyResponse
import com.elsator.android.data.model.User
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.preferences.AppPrefs
import com.elsator.android.sharedpreference.SharedPreferenceManager
import retrofit2.Response

open class BaseViewModel {

    /**
     * Build-level fallback, used by mLanguage only when neither the user nor settings carry a
     * language. Each `in` test asks whether the lowercased app name occurs inside the fixed
     * package string, not the reverse, and the first true branch wins.
     */
    private val appLanguageSettings: AppLanguage =
        when {
            AppUtils.ARIVU.appName.lowercase() in "com.elsator.android"
            -> AppLanguage.TAMIL

            AppUtils.isTelugu()
            -> AppLanguage.TELUGU

            AppUtils.JUNIOR.appName.lowercase() in "com.elsator.android"
            -> AppLanguage.HINDI

            else
            -> AppLanguage.HINDI
        }

    /**
     * The language the requests ask content in: the user's app language, else the one stored in
     * settings (the language pick), as BaseModule reads it; the build's language only without both.
     */
    val mLanguage: String = SharedPreferenceManager.getUser()?.appLanguage
        ?: SharedPreferenceManager.getAppLanguage() ?: appLanguageSettings.contentLanguage

    var mAppDisposable = DisposableHolder()

    val mApplication by lazy {
        ElsatorApplication.app
    }

    val mContext: Context by lazy {
        mApplication.applicationContext
    }

    /**
     * Built on first use and kept for this instance, so each model gets its own service with a
     * ConnectivityMonitor over the application.
     */
    val mApiService: ApiService by lazy {
        ApiClient.createService(ConnectivityMonitor(mApplication))
    }

    /**
     * Read from AppPrefs once, on first access, and kept after that; a config that ConfigObserver
     * saves later is not re-read by an instance that has already touched this.
     */
    val config: Config? by lazy {
        AppPrefs.getConfig()
    }

    val user: User? by lazy {
        AppPrefs.getUser()
    }

    fun destroy() {
        mAppDisposable.clear()
    }

    fun getDisposable() =
        mAppDisposable ?: DisposableHolder().apply {
            mAppDisposable = this
        }

    fun pingServer(listener: (String) -> Unit) {
        mAppDisposable.add(
            mApiService.pingServer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(PingObserver(listener))
        )
    }

    class PingObserver(val listener: (String) -> Unit) :
        ApiCallback<Response<EmptyResponse>>() {

        /**
         * Any Response counts as success here, whatever its HTTP status; only failures that
         * ApiCallback routes to onError produce "failure".
         */
        override fun onSuccess(t: Response<EmptyResponse>) {
            listener.invoke("success")
        }

        override fun onError(code: Int, message: String) {
            listener.invoke("failure")
        }
    }

}
