package app.mqtt2

/**
 * The broker credentials and keep-alive the MQTT client connects with.
 */
class MqttAuthOptions(val username: String, val password: String, val keepAliveSeconds: Int)
