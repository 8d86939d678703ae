package auth

import analytics4.AuthHelper
import com.elsator.android.manager.AuthTokenRefreshManager
import android.util.Log
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import okhttp3.Request

/**
 * On success, renewal goes through RefreshTokenCallback. On failure, the latch is released with
 * no header and nothing written to Token-Logs.
 */
class FirebaseFetchListener(
    val latch: CountDownLatch,
    val requestBuilder: Request.Builder
) : AuthHelper.TokenListener {
    override fun onResult(token: String, success: Boolean) {
        if (success) {
            Log.d("APIService", "firebase token received")
            AuthTokenRefreshManager.refreshRefreshToken(
                token, RefreshTokenCallback(
                    Ref.ObjectRef<StringBuilder>().apply { element = StringBuilder() },
                    requestBuilder,
                    latch,
                    1
                )
            )
        } else {
            Log.d("APIService", "firebase token null")
            latch.countDown()
        }
    }
}
