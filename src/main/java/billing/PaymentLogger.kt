/*
 * Logs everything under one fixed tag. The five response helpers write a debug line built from the
 * response's string form, while the five message helpers pass text straight to the matching Log
 * level.
 */
package billing

import android.util.Log

/**
 * Writes the payment screens' results and messages to the log, one level per kind of message.
 */
object PaymentLogger {
    private const val TAG = "PaymentLogger"

    object Defaults {
        fun logTrial(response: Any?) = logResponse("trial plan", response)
        fun logPremiumPlans(response: Any?) = logResponse("premium plans", response)
        fun logPlans(response: Any?) = logResponse("plans", response)
        fun logSubscription(response: Any?) = logResponse("subscription detail", response)
        fun logOrder(response: Any?) = logResponse("order", response)

        fun logInfo(message: String) = Log.i(TAG, message)
        fun logVerbose(message: String) = Log.v(TAG, message)
        fun logWarning(message: String) = Log.w(TAG, message)
        fun logDebug(message: String) = Log.d(TAG, message)
        fun logError(message: String) = Log.e(TAG, message)

        /**
         * For example, logTrial(null) writes "trial plan loaded: null" at debug level.
         */
        private fun logResponse(kind: String, response: Any?) = Log.d(TAG, "$kind loaded: $response")
    }
}
