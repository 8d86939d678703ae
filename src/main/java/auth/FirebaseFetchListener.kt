package auth

import analytics4.AuthHelper
import analytics4.TokenService
import android.util.Log
import app.callback.FirebaseCallbackHolder
import java.util.concurrent.CountDownLatch
import okhttp3.Request

/**
 * On success, renewal goes through FirebaseCallbackHolder. On failure, the latch is released with
 * no header and nothing written to Token-Logs.
 */
class FirebaseFetchListener(
    val latch: CountDownLatch,
    val requestBuilder: Request.Builder
) : AuthHelper.TokenListener {
    override fun onResult(token: String, success: Boolean) {
        if (success) {
            Log.d("APIService", "firebase token received")
            TokenService.renewRefreshToken(
                token, FirebaseCallbackHolder(
                    requestBuilder,
                    latch,
                    12
                )
            )
        } else {
            Log.d("APIService", "firebase token null")
            latch.countDown()
        }
    }
}
