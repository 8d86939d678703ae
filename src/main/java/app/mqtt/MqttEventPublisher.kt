/*
 * Reports MQTT activity in two ways. Each log method posts an analytics row tagged with the
 * current client id, and it pushes a matching MqttEvent onto the shared event bus under one fixed
 * key. Exception logging publishes before posting analytics, while the other log methods post
 * analytics first.
 */
package app.mqtt

import app.analytics3.Analytics
import app.analytics3.AnalyticsLogParams
import analytics5.ChatSdkState
import app.events.Event
import app.events.EventBus
import app.events.EventType
import app.mqtt2.RequestType

object MqttEventPublisher {

    fun publish(event: MqttEvent) {
        // Every event shares MqttEventKey, so listeners tell events apart by their MqttEvent
        // subtype, not by the key.
        EventBus.instance.push(Event(event), MqttEventKey)
    }

    object MqttEventKey: EventType {
        /**
         * The key is the nested object's canonical class name,
         * app.mqtt.MqttEventPublisher.MqttEventKey, so it is the same on every call.
         */
        override val key: String?
            get() = MqttEventKey::class.java.canonicalName
    }

    fun logException(
        throwable: Exception?,
        tag: String = "",
        message: String = ""
    ) {
        // The bus event goes out first, so subscribers hear of the exception even if building or
        // posting the analytics row fails.
        publish(MqttEvent.ExceptionOccurred())
        val eventPayload = Analytics.createEvent()
        eventPayload.eventName = "MQTT_EXCEPTION"
        // A null throwable produces an empty error message.
        eventPayload.errorMessage = throwable?.toString() ?: ""
        eventPayload.metadata = AnalyticsLogParams(
            mqttClientId = ChatSdkState.mqttInitData?.mqttClientId
        ).toMap()
        Analytics.Instance.postTable(tableContents = eventPayload)
    }

    /**
     * Analytics is posted first, then ConnectRequested is published. The timeout and
     * auto-reconnect flag are sent as strings in var1 and var2.
     */
    fun logConnectRequest(
        timeOut: Int,
        autoReconnect: Boolean
    ) {
        val eventPayload = Analytics.createEvent()
        eventPayload.eventName = "MQTT_CONNECT_REQUEST"
        eventPayload.metadata = AnalyticsLogParams(
            mqttClientId = ChatSdkState.mqttInitData?.mqttClientId,
            var1 = timeOut.toString(),
            var2 = autoReconnect.toString()
        ).toMap()
        Analytics.Instance.postTable(tableContents = eventPayload)
        publish(MqttEvent.ConnectRequested())
    }

    fun logMessageReceived(
        id: String,
        topic: String
    ) {
        val eventPayload = Analytics.createEvent()
        eventPayload.eventName = "MQTT_MESSAGE_RECEIVED"
        eventPayload.metadata = AnalyticsLogParams(
            topic = topic,
            mqttClientId = ChatSdkState.mqttInitData?.mqttClientId
        ).toMap()
        Analytics.Instance.postTable(tableContents = eventPayload)
        publishMessage(id, topic)
    }

    /**
     * The emitted event carries neither id nor topic, so subscribers only learn that some message
     * arrived.
     */
    private fun publishMessage(
        id: String,
        topic: String
    ) {
        publish(MqttEvent.MessageReceived())
    }

    /**
     * The request type is logged by its enum name in var1, and the topics string goes in the topic
     * field.
     */
    fun logRequestReceived(
        requestType: RequestType,
        topics: String
    ) {
        val eventPayload = Analytics.createEvent()
        eventPayload.eventName = "MQTT_REQUEST_RECEIVED"
        eventPayload.metadata = AnalyticsLogParams(
            topic = topics,
            mqttClientId = ChatSdkState.mqttInitData?.mqttClientId,
            var1 = requestType.name
        ).toMap()
        Analytics.Instance.postTable(tableContents = eventPayload)
        publish(MqttEvent.RequestReceived())
    }

}
