/*
 * Delivers one PriradorResponse to the session's response callback later, logging it through
 * DebugLog first; with no callback set it only logs an Android warning.
 */
package app.auth4

import android.util.Log
import app.auth2.DebugLog
import app.auth3.PriradorResponse

internal class ResponseDeliveryLambda(
    private val session: PriradorSdk2,
    private val response: PriradorResponse
) : Function0<Unit> {
    override fun invoke() {
        val invoker = session.responseCallback
        if (invoker == null) {
            Log.w("PriradorSdk", "Cannot invoke response because response callback is not set. Please set the response callback to receive responses.")
            return
        }
        DebugLog.log(response.toString())
        invoker(response)
    }
}
