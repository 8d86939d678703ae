package app.mqtt2

/**
 * A subscriber of the chat's MQTT client: told when its topics are subscribed and when a message
 * arrives on them.
 */
interface ChatEventListener {
    fun onTopicsUpdated(topic: Array<String>) {}

    fun onMqttEvent(message: String) {}
}
