/*
 * Turns optional log fields into the metadata map that events carry, adding only non-null fields
 * through ParamUtils.putIfNotNull and stamping each map with the current time in millis and the
 * page session id from ChatSdkState.
 */
package app.analytics3

import analytics5.ChatSdkState

class AnalyticsLogParams(
    val latency: String? = null,
    val akamaiRequestId: String? = null,
    val conversationName: String? = null,
    val topic: String? = null,
    val retryCount: String? = null,
    val mqttClientId: String? = null,
    val isConnectedToNetwork: String? = null,
    val var1: String? = null,
    val var2: String? = null,
    val var3: String? = null
) {
    /**
     * When existingMap is given it is filled in place and returned, so the caller's map gains
     * these keys; a second call on the same map overwrites time with the newer millis.
     */
    fun toMap(existingMap: HashMap<String?, Any?>? = null): HashMap<String?, Any?> {
        val map = existingMap ?: HashMap(32, 0.75f)
        ParamUtils.putIfNotNull("log", null, map)
        ParamUtils.putIfNotNull("latency", latency, map)
        ParamUtils.putIfNotNull("conversation_name", conversationName, map)
        ParamUtils.putIfNotNull("topic", topic, map)
        ParamUtils.putIfNotNull("retry_count", retryCount, map)
        ParamUtils.putIfNotNull("mqtt_client_id", mqttClientId, map)
        ParamUtils.putIfNotNull("is_connected_to_network", isConnectedToNetwork, map)
        ParamUtils.putIfNotNull("var1", var1, map)
        ParamUtils.putIfNotNull("var2", var2, map)
        ParamUtils.putIfNotNull("var3", var3, map)
        ParamUtils.putIfNotNull("time", System.currentTimeMillis().toString(), map)
        ParamUtils.putIfNotNull("akamai_request_id", akamaiRequestId, map)
        ParamUtils.putIfNotNull("page_session_id", ChatSdkState.chatCoreData?.currentActivitySessionId, map)
        ParamUtils.putIfNotNull("url", null, map)
        return map
    }
}
