/*
 * Builds Retrofit clients for the app's API on top of OkHttp, in three variants that differ only
 * in how each request is authorised. The main client attaches the stored access token and renews
 * tokens first when they are near expiry; the two renewal clients send either the stored refresh
 * token or a token passed in by the caller. All variants share the same timeouts, the
 * HTTP/1.1-only protocol list, the network-monitor interceptor and one lazily chosen JSON
 * converter factory. When renewal is needed, the main client's interceptor blocks the request
 * thread on a latch until the asynchronous token callbacks report back. safeApiCall turns the
 * outcome of a suspending call into a RequestResult.
 */
package com.elsator.android.data.api

import android.util.Log
import com.google.gson.Gson
import com.elsator.android.ElsatorApplication
import com.elsator.android.manager.AuthTokenRefreshManager
import com.elsator.android.manager.FirebaseAuthUserManagerV2
import com.elsator.android.manager.FirebaseRemoteConfigManager
import com.elsator.android.network.LiveNetworkMonitor
import com.elsator.android.network.NetworkMonitorInterceptor
import com.elsator.android.network.NoNetworkException
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.squareup.moshi.Moshi
import java.io.InterruptedIOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Build service protocol instance.
 */
object APIService {

    /**
     * The server every client built here talks to. A run can point the app at another server
     * (such as the local stand-in under stubs/) with -Delsator.api.baseUrl=http://host:port/.
     */
    val baseUrl: String
        get() = System.getProperty("elsator.api.baseUrl") ?: "https://api.learningapp.example"

    /** Read and connect timeout, the same limit as the app's other API client (auth.ApiClient). */
    private const val TIME_OUT_SECONDS = 100L

    /**
     * Created on first use and then shared by the converter factory below and by any caller that
     * reads it directly.
     */
    val gson: Gson by lazy {
        provideGson()
    }
    val moshi: Moshi by lazy {
        provideMoshi()
    }
    /**
     * Picks Gson or Moshi the first time any builder runs and keeps that choice for the rest of
     * the process. A later change to the enable_moshi remote flag therefore has no effect on
     * clients built afterwards. Reading it creates both gson and moshi, even though only one of
     * them is used.
     */
    private val gsonConverterFactory: Converter.Factory by lazy {
        provideConverterFactory(gson, moshi)
    }

    /**
     * Creates an http logging interceptor that logs request and response bodies
     */

    private fun httpLoggingInterceptor(): HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BODY
    }

    /**
     * Creates the interceptor that adds the common headers and the auth token to each request,
     * renewing the tokens first when they are about to expire
     */
    private fun interceptor(maxAgeSeconds: Long = 0) = Interceptor { chain ->
        val original = chain.request()
        // addHeader appends rather than replaces, so a header of the same name already on the
        // request stays and both are sent.
        val builder = original.newBuilder().apply {
            addHeader("content-type", "application/json")
                addHeader("Version-Code", "240011216")
        }
        // A new latch is made for each request. Every callback branch of whichever renewal path
        // runs counts it down once, so an await below returns as soon as that path finishes.
        val latch = CountDownLatch(1)

        // The expiry checks below use this single read. A null result makes both remaining-seconds
        // values null.
        val authTokens = SharedPreferenceManager.getAuthTokens()

        val accessTokenExpireSecondsRemaining = authTokens?.getAccessTokenExpireSecondsRemaining()

        val refreshTokenExpireSecondsRemaining = authTokens?.getRefreshTokenExpireSecondsRemaining()
        Log.d("APIService", "------7 $refreshTokenExpireSecondsRemaining")
        // Example with renewRefreshTokenBefore of 3600: 7200 seconds left enters this branch,
        // while 1800 left goes to refresh-token renewal below. No stored refresh expiry goes to
        // the final signed-in check. authTokens is non-null here because the remaining value came
        // from a ?. call on it.
        if (refreshTokenExpireSecondsRemaining != null && refreshTokenExpireSecondsRemaining > authTokens!!.renewRefreshTokenBefore) {
            Log.d("APIService", "refresh token active ************")
            // The access token is still outside its renewal window. It is sent as is and the latch
            // is never awaited, so the request is not delayed.
            if (accessTokenExpireSecondsRemaining != null && accessTokenExpireSecondsRemaining > authTokens.renewAccessTokenBefore) {
                Log.d("APIService", "access token active ###########")
                // Reads the stored tokens again rather than using the authTokens snapshot above.
                builder.addHeader(
                    "Authorization",
                    "jwt ${SharedPreferenceManager.getAuthTokens()?.accessToken}"
                )
            } else if (accessTokenExpireSecondsRemaining != null && accessTokenExpireSecondsRemaining <= authTokens.renewAccessTokenBefore) {
                Log.d("APIService", "access token expiring ###########")
                // Whichever thread runs this callback, each branch calls addHeader before
                // countDown. That makes the header visible to the request thread once await
                // returns.
                AuthTokenRefreshManager.refreshAccessToken { statusCode, accessTokenBody ->
                    if (accessTokenBody != null) {
                        Log.d("APIService", "access token renewed ###########")
                        builder.addHeader(
                            "Authorization",
                            "jwt ${accessTokenBody.accessToken}"
                        )
                        latch.countDown()

                    } else {
                        // A 400 from access-token renewal leads to renewing the refresh token with
                        // a fresh ID token, and the access token from that response is used. Any
                        // other status sends an empty jwt value.
                        if (statusCode == 400) {
                            Log.d("APIService", "refresh token expiring ************")
                            Log.d("APIService", "getting firebase token ************")
                            FirebaseAuthUserManagerV2.retrieveIdToken(object : FirebaseAuthUserManagerV2.TokenRetrieveListener {
                                override fun onTokenRetrieved(isSuccessful: Boolean, token: String) {
                                    if (isSuccessful) {
                                        Log.d("APIService", "firebase token received")
                                        AuthTokenRefreshManager.refreshRefreshToken(token) { refreshTokenBody ->
                                            if (refreshTokenBody != null) {
                                                Log.d("APIService", "refresh token renewed ************")
                                                builder.addHeader(
                                                    "Authorization",
                                                    "jwt ${refreshTokenBody.accessToken}"
                                                )

                                            } else {
                                                Log.d("APIService", "refresh token not found ************")
                                                // Renewal failed, but the request still goes out,
                                                // with the jwt scheme word and no token after it.
                                                builder.addHeader("Authorization", "jwt ")

                                            }
                                            latch.countDown()


                                        }
                                    } else {
                                        Log.d("APIService", "firebase token null")
                                        builder.addHeader("Authorization", "jwt ")
                                        latch.countDown()

                                    }
                                }
                            })

                        } else {
                            Log.d("APIService", "access token not found ###########")
                            builder.addHeader("Authorization", "jwt ")
                            latch.countDown()

                        }
                    }
                }
                // await has no timeout, so the request thread stays blocked until a callback
                // counts down. An interrupt keeps the thread's interrupt flag set and fails the
                // request with an InterruptedIOException.
                try {
                    latch.await()
                } catch (e: InterruptedException) {
                    Thread.currentThread().interrupt()
                    throw InterruptedIOException("Interrupted while renewing the access token")
                }

            }
        } else {
            // The refresh token is inside its renewal window. Access-token renewal is skipped, and
            // the code goes straight to renewing the refresh token with a new ID token.
            if (refreshTokenExpireSecondsRemaining != null && refreshTokenExpireSecondsRemaining <= authTokens!!.renewRefreshTokenBefore) {
                Log.d("APIService", "refresh token expiring ************")
                Log.d("APIService", "getting firebase token ************")
                FirebaseAuthUserManagerV2.retrieveIdToken(object : FirebaseAuthUserManagerV2.TokenRetrieveListener {
                    override fun onTokenRetrieved(isSuccessful: Boolean, token: String) {
                        if (isSuccessful) {
                            Log.d("APIService", "firebase token received")
                            AuthTokenRefreshManager.refreshRefreshToken(token) { refreshTokenBody ->
                                if (refreshTokenBody != null) {
                                    Log.d("APIService", "refresh token renewed ************")
                                    builder.addHeader(
                                        "Authorization",
                                        "jwt ${refreshTokenBody.accessToken}"
                                    )

                                } else {
                                    Log.d("APIService", "refresh token not found ************")
                                    builder.addHeader("Authorization", "jwt ")

                                }
                                latch.countDown()

                            }
                        } else {
                            Log.d("APIService", "firebase token null")
                            // Counting down here, as every other branch does, lets the blocked
                            // request thread continue.
                            latch.countDown()
                        }

                    }
                })
                try {
                    latch.await()
                } catch (e: InterruptedException) {
                    Thread.currentThread().interrupt()
                    throw InterruptedIOException("Interrupted while renewing the refresh token")
                }

            } else {
                // No refresh expiry is stored. Only a signed-in user goes through the ID-token
                // renewal and waits. Otherwise the request proceeds without an Authorization
                // header.
                if (FirebaseAuthUserManagerV2.isUserLoggedIn) {
                    FirebaseAuthUserManagerV2.retrieveIdToken(object : FirebaseAuthUserManagerV2.TokenRetrieveListener {
                        override fun onTokenRetrieved(isSuccessful: Boolean, token: String) {
                            if (isSuccessful) {
                                Log.d("APIService", "firebase token received")
                                AuthTokenRefreshManager.refreshRefreshToken(token) { refreshTokenBody ->
                                    if (refreshTokenBody != null) {
                                        Log.d("APIService", "refresh token renewed ************")
                                        builder.addHeader(
                                            "Authorization",
                                            "jwt ${refreshTokenBody.accessToken}"
                                        )

                                    } else {
                                        Log.d("APIService", "refresh token not found ************")
                                        builder.addHeader("Authorization", "jwt ")
                                    }
                                    latch.countDown()
                                }
                            } else {
                                Log.d("APIService", "firebase token null")
                                latch.countDown()
                            }

                        }
                    })
                    try {
                        latch.await()
                    } catch (e: InterruptedException) {
                        Thread.currentThread().interrupt()
                        throw InterruptedIOException("Interrupted while renewing the refresh token")
                    }

                }
            }
        }

        // Only a positive max age adds caching, so 300 would add "public, max-age=300".
        // okHttpClient calls interceptor() with the default 0, so requests from the main client
        // carry no Cache-Control header.
        if (maxAgeSeconds > 0) builder.addHeader("Cache-Control", "public, max-age=$maxAgeSeconds")

        // Continue with the original chain, using the modified request
        chain.proceed(builder.build())

    }

    /**
     * Authorises with the stored refresh token under the jwt scheme. It is read again for each
     * request, so a newly stored refresh token is picked up.
     */
    private fun interceptorForAccessTokenRefresh(): Interceptor = Interceptor { chain ->
        val request = chain.request().newBuilder().apply {
            addHeader("content-type", "application/json")
            addHeader("Authorization", "jwt ${SharedPreferenceManager.getAuthTokens()?.refreshToken}")
                addHeader("Version-Code", "240011216")
        }.build()

        // Continue with the original chain, using the modified request
        chain.proceed(request)
    }

    /**
     * Captures authToken when the client is built. Every request through that client sends the
     * same value, with the Bearer scheme instead of jwt.
     */
    private fun interceptorForRefreshTokenRefresh(authToken: String): Interceptor = Interceptor { chain ->
        val original = chain.request()
        val request = original.newBuilder().apply {
            addHeader("content-type", "application/json")
            addHeader("Authorization", "Bearer $authToken")
                addHeader("Version-Code", "240011216")
        }.build()

        // Continue with the original chain, using the modified request
        chain.proceed(request)
    }

    /**
     * Application interceptors run in the order they are added. The auth interceptor therefore
     * finishes any token renewal, including its blocking wait, before NetworkMonitorInterceptor
     * sees the request. Limiting protocols to HTTP/1.1 rules out HTTP/2 negotiation.
     */
    private fun okHttpClient(networkMonitor: LiveNetworkMonitor): OkHttpClient {
        val okHttpClientBuilder = OkHttpClient.Builder()
        okHttpClientBuilder.addInterceptor(interceptor())
        okHttpClientBuilder.readTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
        okHttpClientBuilder.connectTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
        okHttpClientBuilder.protocols(listOf(Protocol.HTTP_1_1))
        okHttpClientBuilder.addInterceptor(NetworkMonitorInterceptor(networkMonitor))
        ElsatorApplication.instance.flipperInitializer.addNetworkInterceptor(okHttpClientBuilder)
        return okHttpClientBuilder.build()
    }

    /**
     * Matches okHttpClient except for the first interceptor. A new client is built on every call,
     * and nothing is cached between calls.
     */
    private fun okHttpClientForRefreshTokenRefresh(authToken: String, networkMonitor: LiveNetworkMonitor): OkHttpClient {
        val okHttpClientBuilder = OkHttpClient.Builder()
        okHttpClientBuilder.addInterceptor(interceptorForRefreshTokenRefresh(authToken))
        okHttpClientBuilder.readTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
        okHttpClientBuilder.connectTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
        okHttpClientBuilder.protocols(listOf(Protocol.HTTP_1_1))
        okHttpClientBuilder.addInterceptor(NetworkMonitorInterceptor(networkMonitor))
        ElsatorApplication.instance.flipperInitializer.addNetworkInterceptor(okHttpClientBuilder)
        return okHttpClientBuilder.build()
    }

    /**
     * Matches okHttpClient except that requests are authorised with the stored refresh token
     * instead of going through access-token renewal.
     */
    private fun okHttpClientForTokenRefresh(networkMonitor: LiveNetworkMonitor): OkHttpClient {
        val okHttpClientBuilder = OkHttpClient.Builder()
        okHttpClientBuilder.addInterceptor(interceptorForAccessTokenRefresh())
        okHttpClientBuilder.readTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
        okHttpClientBuilder.connectTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
        okHttpClientBuilder.protocols(listOf(Protocol.HTTP_1_1))
        okHttpClientBuilder.addInterceptor(NetworkMonitorInterceptor(networkMonitor))
        ElsatorApplication.instance.flipperInitializer.addNetworkInterceptor(okHttpClientBuilder)
        return okHttpClientBuilder.build()
    }

    /**
     * Provides a json converter factory for application
     *
     * @return [Converter.Factory]
     */

    internal fun provideConverterFactory(
        gson: Gson,
        moshi: Moshi
    ): Converter.Factory {
        // check for remote config
        return if (FirebaseRemoteConfigManager.getRemoteConfig()?.getBoolean("enable_moshi") == true)
            // Only an explicit true from remote config selects Moshi. A missing config or a false
            // value falls back to Gson.
            MoshiConverterFactory.create(moshi)
        else
            GsonConverterFactory.create(gson)
    }

    /**
     * Provides a json parser for application
     *
     * @return [Gson]
     */
    internal fun provideGson(): Gson {
        return Gson()
    }

    /**
     * Provides a json parser for application
     *
     * @return [Moshi]
     */
    internal fun provideMoshi(): Moshi {
        // Adapters from ApplicationJsonAdapterFactory are consulted before Moshi's built-in
        // adapters.
        return Moshi.Builder().add(ApplicationJsonAdapterFactory).build()
    }

    /**
     * Each call builds a new Retrofit instance and a new OkHttp client; only the converter factory
     * is shared between calls. RxJava2CallAdapterFactory lets IAPIService methods return RxJava 2
     * types.
     */
    fun build(liveNetworkMonitor: LiveNetworkMonitor): IAPIService {
        return Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(gsonConverterFactory)
                .client(okHttpClient(liveNetworkMonitor))
                .baseUrl(baseUrl)
                .build()
                .create(IAPIService::class.java)
    }

    /**
     * token goes into the Bearer header of every call made through the returned service, for as
     * long as that service is kept.
     */
    fun buildForRefreshTokenRefresh(token: String, liveNetworkMonitor: LiveNetworkMonitor): IAPIService {
        return Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(gsonConverterFactory)
                .client(okHttpClientForRefreshTokenRefresh(token, liveNetworkMonitor))
                .baseUrl(baseUrl)
                .build()
                .create(IAPIService::class.java)
    }

    /**
     * Calls through the returned service carry the stored refresh token, read at the time each
     * request is made.
     */
    fun buildForTokenRefresh(liveNetworkMonitor: LiveNetworkMonitor): IAPIService {
        return Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(gsonConverterFactory)
                .client(okHttpClientForTokenRefresh(liveNetworkMonitor))
                .baseUrl(baseUrl)
                .build()
                .create(IAPIService::class.java)
    }

    /**
     * Wraps api call exception with default try-catch handling
     */

    suspend fun <R> safeApiCall(function: suspend () -> R): RequestResult<R> {
        // Only Exception subclasses are mapped. Coroutine cancellation is rethrown rather than
        // mapped. Other Throwables propagate.
        return try {
            // function runs in the caller's coroutine context, and whatever it returns, null
            // included, is wrapped as Success.
            RequestResult.Success(function())
        } catch (e: java.lang.Exception) {
            when (e) {
                is java.util.concurrent.CancellationException -> throw e
                is HttpException -> {
                    // An HTTP error status keeps the response message and code. For example, a 404
                    // becomes ApiError with code 404.
                    RequestResult.ApiError(e.message(), e.code())
                }
                is NoNetworkException -> {
                    // NoNetworkException gets its own result type instead of the generic Error.
                    RequestResult.NoNetworkError(e)
                }
                else -> {
                    // Any other Exception, such as an IO or parsing failure, becomes a generic
                    // Error that carries the exception.
                    RequestResult.Error(e)
                }
            }
        }
    }

}
