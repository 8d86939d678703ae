package app.mqtt2

/**
 * A subscribe or unsubscribe queued on the MQTT client until the broker acknowledges it.
 */
abstract class MqttRequest {
    var state: RequestState = RequestState.ACTIVE

    abstract fun type(): RequestType

    fun state(): RequestState = state

    /** Puts the request back in the queue's waiting state, to be sent on the next connection. */
    fun retry() {
        state = RequestState.ACTIVE
    }
}

class MqttSubscribeRequest(
    val subscriptions: ArrayList<MqttSubscription>,
    val subscriber: ChatEventListener
) : MqttRequest() {
    override fun type() = RequestType.SUBSCRIBE
}

class MqttUnsubscribeRequest(val topics: List<String>) : MqttRequest() {
    override fun type() = RequestType.UNSUBSCRIBE
}
