package app.prefs

/**
 * The call trace a network metrics event records: the request's tag and the frames of the thread
 * that handled the request.
 */
object CallerTrace {
    fun buildTrace(tag: String): String =
        tag + "\n" + Thread.currentThread().stackTrace.joinToString("\n") { it.toString() }
}
