/*
 * Receives the ID token that AuthInterceptor requests when the refresh token is near expiry. On
 * success it logs FT-Renewed and passes the same log, builder and latch to RefreshTokenCallback,
 * which releases the latch. On failure it logs FT-Not-Found and releases the latch itself, with no
 * Authorization header added.
 */
package auth

import analytics4.AuthHelper
import com.elsator.android.manager.AuthTokenRefreshManager
import android.util.Log
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import okhttp3.Request

class FirebaseRefreshListener(
    val latch: CountDownLatch,
    val tokenLogs: Ref.ObjectRef<StringBuilder>,
    val requestBuilder: Request.Builder
) : AuthHelper.TokenListener {
    override fun onResult(token: String, success: Boolean) {
        if (success) {
            tokenLogs.element.append("FT-Renewed, ")
            Log.d("APIService", "firebase token received")
            AuthTokenRefreshManager.refreshRefreshToken(
                token, RefreshTokenCallback(
                    tokenLogs,
                    requestBuilder,
                    latch,
                    1
                )
            )
        } else {
            tokenLogs.element.append("FT-Not-Found, ")
            Log.d("APIService", "firebase token null")
            latch.countDown()
        }
    }
}
