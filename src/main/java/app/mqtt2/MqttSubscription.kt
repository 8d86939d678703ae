package app.mqtt2

/**
 * One topic to subscribe to, with its QoS and the timestamp of the last message seen on it.
 */
data class MqttSubscription(val topic: String, val qos: Int, val timestamp: Long = 0L)
