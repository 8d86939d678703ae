/*
 * Finishes a refresh-token renewal started by the ID token listeners. Given the renewal response,
 * it sets the request's Authorization header, appends the outcome to the shared token log and
 * counts the latch down, which lets the waiting AuthInterceptor build and send the request. Both
 * index values give the same header, log text and release.
 */
package auth

import android.util.Log
import com.elsator.android.data.model.AuthResponseBody
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import okhttp3.Request

class RefreshTokenCallback(
    val tokenLogs: Ref.ObjectRef<StringBuilder>,
    val requestBuilder: Request.Builder,
    val latch: CountDownLatch,
    val index: Int
) : Function1<AuthResponseBody?, Unit> {
    /**
     * A null response still adds the header, with an empty token after "jwt ", and still releases
     * the latch; without countDown the interceptor would wait forever.
     */
    override fun invoke(authResponse: AuthResponseBody?) {
        when (index) {
            0 -> {
                if (authResponse != null) {
                    Log.d("APIService", "refresh token renewed ************")
                    tokenLogs.element.append("RT-Renewed, ")
                    requestBuilder.addHeader("Authorization", "jwt " + authResponse.accessToken)
                } else {
                    tokenLogs.element.append("RT-Not-Found, ")
                    Log.d("APIService", "refresh token not found ************")
                    requestBuilder.addHeader("Authorization", "jwt ")
                }
                latch.countDown()
            }

            else -> {
                if (authResponse != null) {
                    tokenLogs.element.append("RT-Renewed, ")
                    Log.d("APIService", "refresh token renewed ************")
                    requestBuilder.addHeader("Authorization", "jwt " + authResponse.accessToken)
                } else {
                    tokenLogs.element.append("RT-Not-Found, ")
                    Log.d("APIService", "refresh token not found ************")
                    requestBuilder.addHeader("Authorization", "jwt ")
                }
                latch.countDown()
            }
        }
    }
}
