/*
 * Adds fixed headers and an Authorization header to each outgoing request, renewing tokens first
 * when needed. In mode 0 it compares the stored tokens' remaining seconds with their renew
 * thresholds. It then either uses the access token, renews the access token, or fetches an ID
 * token from AuthHelper to renew the refresh token. Any other mode sends the refresh token
 * instead. Renewal is asynchronous, so the interceptor waits on a one-count latch that a listener
 * or callback counts down after editing the shared request builder and token log.
 */
package auth

import analytics4.AuthHelper
import com.elsator.android.manager.AuthTokenRefreshManager
import android.util.Log
import app.preferences.AppPrefs
import app.adapters.HomeItemCallback
import com.elsator.android.data.model.AuthResponseBody
import kotlin.jvm.internal.Ref
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.util.concurrent.CountDownLatch

/**
 * apiClient picks the mode: 0 is the value ApiClient.createService passes, and any other value
 * takes the refresh-token branch.
 */
class AuthInterceptor(
    val apiClient: Int
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestUi: Request.Builder = chain.request().newBuilder()
        when (apiClient) {
            0 -> {
                requestUi.addHeader("content-type", "application/json")
                requestUi.addHeader("Version-Code", "260011329")
                requestUi.addHeader("package-name", "com.example.android")
                // One countDown releases the await. Whatever a thread does before countDown is
                // visible after await returns, so headers added on the callback thread reach
                // requestUi.build().
                val countDownLatch: CountDownLatch = CountDownLatch(1)
                val authResponse: AuthResponseBody? = AppPrefs.getAuthResponse()
                val access: Int? = authResponse?.getAccessTokenExpireSecondsRemaining()
                val refresh: Int? = authResponse?.getRefreshTokenExpireSecondsRemaining()
                // Shared by reference with the listeners and callbacks, so their appends land in
                // the buffer that is read after the wait.
                val tokenLogs: Ref.ObjectRef<StringBuilder> = Ref.ObjectRef()
                tokenLogs.element = StringBuilder()
                Log.d("APIService", "------7 $refresh")
                // refresh is non-null only when authResponse is, so this !! cannot fail. Example:
                // with renewRefreshTokenBefore 3600, refresh 7200, access 30 and
                // renewAccessTokenBefore 60, the access-token renewal branch runs.
                if (refresh != null && refresh > authResponse!!.renewRefreshTokenBefore) {
                    Log.d("APIService", "refresh token active ************")
                    // If access is null, neither this branch nor the renewal one runs, and the
                    // request goes out with no Authorization header and no wait.
                    if (access != null && access > authResponse!!.renewAccessTokenBefore) {
                        Log.d("APIService", "access token active ###########")
                        requestUi.addHeader(
                            "Authorization", "jwt " +
                                    AppPrefs.getAuthResponse()?.accessToken
                        )
                    } else if (access != null && access <= authResponse!!.renewAccessTokenBefore) {
                        Log.d("APIService", "access token expiring ###########")
                        (tokenLogs.element as StringBuilder).append("AT-Expired ")
                        AuthTokenRefreshManager.refreshAccessToken(
                            HomeItemCallback(
                                tokenLogs,
                                requestUi, 2, countDownLatch
                            )
                        )
                        try {
                            // await has no timeout, so this thread stays blocked until countDown.
                            // An interrupt only prints the trace, and the request proceeds with
                            // whatever headers it has.
                            countDownLatch.await()
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }
                    }
                } else if (refresh != null && refresh <= authResponse!!.renewRefreshTokenBefore) {
                    (tokenLogs.element as StringBuilder).append("RT-Expired, ")
                    Log.d("APIService", "refresh token expiring ************")
                    Log.d("APIService", "getting firebase token ************")
                    // When every step succeeds, the log ends up as "RT-Expired, FT-Renewed,
                    // RT-Renewed, ".
                    AuthHelper.retrieveIdToken(
                        FirebaseRefreshListener(
                            countDownLatch,
                            tokenLogs, requestUi
                        )
                    )
                    try {
                        countDownLatch.await()
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                } else {
                    // Reached when no refresh time is known, such as when no auth response is
                    // stored; without a need for verification, no Authorization header is added.
                    if (AuthHelper.needsVerification()) {
                        AuthHelper.retrieveIdToken(FirebaseFetchListener(countDownLatch, requestUi))
                        try {
                            countDownLatch.await()
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }
                    }
                }
                // Sent only if a renewal path wrote something, so a request with a live access
                // token carries no Token-Logs header.
                if (!tokenLogs.element.toString().isBlank()) {
                    requestUi.addHeader(
                        "Token-Logs",
                        tokenLogs.element.toString()
                    )
                }
            }

            else -> {
                // Every mode other than 0 sends the stored refresh token as the jwt value, with no
                // expiry check and no wait.
                requestUi.addHeader("content-type", "application/json")
                requestUi.addHeader(
                    "Authorization", "jwt " +
                            AppPrefs.getAuthResponse()?.refreshToken
                )
                requestUi.addHeader("Version-Code", "260011329")
                requestUi.addHeader("package-name", "com.example.android")
            }
        }
        return chain.proceed(requestUi.build())
    }
}
