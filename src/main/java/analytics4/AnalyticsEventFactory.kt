/*
 * Turns alternating key/value arguments into parameters on an AnalyticsLogger event, and every
 * create, send, log and track entry point here goes through putParams.
 */
package analytics4

/**
 * Builds AnalyticsLogger events from alternating key/value arguments: "k1", v1, "k2", v2, ...
 * A trailing key without a value is ignored.
 */
object AnalyticsEventFactory {

    fun putParams(event: AnalyticsLogger.EventBundle, vararg keyValues: Any?): AnalyticsLogger.EventBundle {
        var i = 0
        // Stops before a lone trailing key. With five arguments, the pairs at indexes 0 and 2 are
        // added and index 4 is skipped.
        while (i + 1 < keyValues.size) {
            // A null key becomes the text "null" instead of throwing.
            event.putParam(keyValues[i].toString(), keyValues[i + 1])
            i += 2
        }
        return event
    }

    fun createEvent(eventName: String, vararg keyValues: Any?): AnalyticsLogger.EventBundle =
        putParams(AnalyticsLogger.createEvent(eventName), *keyValues)

    fun createEventWithParams(eventName: String, vararg keyValues: Any?): AnalyticsLogger.EventBundle =
        createEvent(eventName, *keyValues)

    fun sendEventWithParams(event: AnalyticsLogger.EventBundle, vararg keyValues: Any?) {
        // The parameters are added to the caller's own event, which is then sent.
        putParams(event, *keyValues).send()
    }

    fun sendEvent(eventName: String, vararg keyValues: Any?) {
        createEvent(eventName, *keyValues).send()
    }

    fun logEvent(eventName: String, vararg keyValues: Any?) = sendEvent(eventName, *keyValues)

    fun trackEvent(eventName: String, vararg keyValues: Any?) = sendEvent(eventName, *keyValues)
}
