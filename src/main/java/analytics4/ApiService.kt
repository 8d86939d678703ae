/*
 * Builds a fresh Retrofit endpoint client whose HTTP client carries the given refresh token
 * through HeaderInterceptor, stores it as the application's apiService, and calls the
 * renew-refresh-token endpoint with it. The request runs on the RxJava IO scheduler, and
 * RenewTokenObserver receives the result on the main thread and passes it to onResult. Each
 * subscription is kept in a DisposableHolder that all calls share.
 */
package analytics4

import android.util.Log
import app.analytics2.LogHelper
import app.network4.HeaderInterceptor
import app.preferences.AppPrefs
import app.serverconfig.NetworkConnectivityInterceptor
import auth.ApiClient
import auth.ApiEndpoints
import auth.DisposableHolder
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.AuthResponseBody
import java.util.concurrent.TimeUnit
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object ApiService {
    val TAG = LogHelper.buildLogTag(ApiService::class.java)
    /**
     * Created on first use by renewRefreshToken and reused after that; this object never removes
     * the disposables added to it.
     */
    var disposables: DisposableHolder? = null
    fun renewRefreshToken(refreshToken: String, onResult: (AuthResponseBody?) -> Unit) {
        val logger = AnalyticsLogger.createEvent("token_logs")
        Log.d("APIService", "firebase token 111111")

        if (disposables == null) {
            disposables = DisposableHolder()
        }
        val d = disposables as DisposableHolder
        val application = ElsatorApplication.instance()
        val monitor = application.liveNetworkMonitor.value

        var baseUrl = AppPrefs.storage.value.baseUrl

        val retrofitBuilder = Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(ApiClient.converterFactory.value)


        val clientBuilder: uq.i0_2.a_2 = uq.i0_2.a_2().apply {
            c.add(HeaderInterceptor(refreshToken, 1))
            this.d(100L, TimeUnit.SECONDS)
            b(100L, TimeUnit.SECONDS)
            c(listOf(uq.j0_2.HTTP_1_1))
            a(NetworkConnectivityInterceptor(monitor))

            ElsatorApplication.instance().flipperInitializer.configureHttpClient(this)
        }


        // Overwrites the application-wide apiService, so any code that reads it afterwards uses
        // the client built with this refresh token.
        application.apiService = retrofitBuilder
            .client(uq.i0_2(clientBuilder))
            .baseUrl(baseUrl)
            .build().create(ApiEndpoints::class.java)

        val disposable = application.apiService!!
            .authenticateByType("renew-refresh-token")
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWith(RenewTokenObserver(onResult,logger))

        d.add(disposable)
    }
}
