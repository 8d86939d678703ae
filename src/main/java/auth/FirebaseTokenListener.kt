/*
 * Handles an ID token result like FirebaseRefreshListener, but hands RefreshTokenCallback index 0.
 * On failure it also adds an Authorization header holding only "jwt " before releasing the latch.
 * Either way the latch is counted down once: by the callback on success, or here on failure.
 */
package auth

import analytics4.AuthHelper
import com.elsator.android.manager.AuthTokenRefreshManager
import android.util.Log
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import okhttp3.Request

class FirebaseTokenListener(
    val latch: CountDownLatch,
    val tokenLogs: Ref.ObjectRef<StringBuilder>,
    val requestBuilder: Request.Builder
) : AuthHelper.TokenListener {
    override fun onResult(token: String, success: Boolean) {
        if (success) {
            Log.d("APIService", "firebase token received")
            tokenLogs.element.append("FT-Renewed, ")
            AuthTokenRefreshManager.refreshRefreshToken(
                token, RefreshTokenCallback(
                    tokenLogs,
                    requestBuilder,
                    latch,
                    0
                )
            )
        } else {
            tokenLogs.element.append("FT-Not-Found, ")
            Log.d("APIService", "firebase token null")
            requestBuilder.addHeader(
                "Authorization", "jwt " +
                        ""
            )
            latch.countDown()
        }
    }
}
