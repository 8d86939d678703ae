package app.mqtt2

/**
 * What the MQTT client is built from: the name under which it connects to the broker.
 */
interface MqttClientConfig {
    fun getClientName(): String
}
