package app.mqtt2

/**
 * What a queued MQTT request does with its topics.
 */
enum class RequestType {
    SUBSCRIBE,
    UNSUBSCRIBE
}
