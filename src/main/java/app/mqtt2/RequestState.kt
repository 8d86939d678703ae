package app.mqtt2

/**
 * Where a queued MQTT request stands: waiting to be sent, sent and awaiting the broker, or
 * cancelled while in flight.
 */
enum class RequestState {
    ACTIVE,
    PROCESSING,
    INVALIDATED
}
