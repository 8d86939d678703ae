package logging

import app.logging.log

/** Reports caught exceptions to the installed error logger (app.logging's Throwable.log()). */
object ErrorLogger {
    @JvmStatic
    fun log(t: Throwable) = t.log()

    @JvmStatic
    fun logError(t: Throwable) = t.log()
}
