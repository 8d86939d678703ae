package app.mqtt2

/**
 * The presence message the broker publishes on the topic when the client drops without a
 * disconnect.
 */
class LastWill(val topic: String, val payload: String)
