/*
 * Builds one error text from the status name, a newline and the exception message, leaving out
 * whichever part is null. It logs that text and gives it to the manager's current callback as an
 * unsuccessful response with status code 0.
 */
package app.otp

import autoread.ApiResponse
import autoread.AutoReadLogger
import errors.ErrorStatus
import java.util.function.BiConsumer

class StatusErrorReporter(val manager: OtpManager) : BiConsumer<ErrorStatus?, Exception?> {
    override fun accept(status: ErrorStatus?, e: Exception?) {
        // check for error reason
        val o = StringBuilder()

        if (status != null) {
            o.append(status.name)
            o.append('\n')
        }

        if (e != null) {
            e.message?.also {
                o.append(it)
            }
        }

        // With both inputs null the message is empty.
        val error = o.toString()
        AutoReadLogger.log("whatsapp otp error: $error")

        // invoke callback
        manager.callback?.also {
            val response = ApiResponse(null, error, false)
            response.statusCode = 0
            it(response)
        }
    }
}
