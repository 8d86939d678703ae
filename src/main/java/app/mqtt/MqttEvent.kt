/*
 * Lists the MQTT lifecycle, message and error events sent on the event bus. Only ConnectionChanged
 * keeps a value, because ConnectionResult does not store its flag.
 */
package app.mqtt

sealed class MqttEvent {
    class ConnectionChanged(val connected: Boolean) : MqttEvent()
    class ConnectRequested : MqttEvent()
    class ConnectionResult(success: Boolean) : MqttEvent()
    class ConnectionLost : MqttEvent()
    class ClientStopped : MqttEvent()
    class ReconnectScheduled : MqttEvent()
    class SubscriptionChanged : MqttEvent()

    class MessageReceived : MqttEvent()
    class RequestReceived : MqttEvent()

    class ExceptionOccurred : MqttEvent()
}
