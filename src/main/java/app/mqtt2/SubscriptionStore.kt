package app.mqtt2

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

/**
 * The MQTT client's subscription book-keeping: which topics each subscriber holds, who listens to
 * each topic, each topic's QoS and last message timestamp, and each subscriber's expiry.
 */
class SubscriptionStore {

    /** Expiry time per subscriber, as given to subscribe. */
    val subscriptionTimes: Lazy<MutableMap<ChatEventListener, Long>?> = lazy { ConcurrentHashMap() }

    /** Topics each subscriber is subscribed to. */
    val subscriberTopics: Lazy<MutableMap<ChatEventListener, MutableSet<String>>> = lazy { ConcurrentHashMap() }

    /** Subscribers of each topic, held weakly so a gone screen does not stay registered. */
    val topicSubscribers: Lazy<MutableMap<String, MutableSet<WeakReference<ChatEventListener>>>> =
        lazy { ConcurrentHashMap() }

    /** QoS and the timestamp of the last message seen, per subscribed topic. */
    val topicQos: Lazy<MutableMap<String, Pair<Int, Long>>> = lazy { ConcurrentHashMap() }

    /**
     * Drops the subscriber from the given topics and returns the topics nobody listens to any more
     * (the ones to unsubscribe from at the broker).
     */
    @Synchronized
    fun remove(subscriber: ChatEventListener, topics: List<String>): List<String> {
        val unsubscribed = ArrayList<String>()
        val ownTopics = subscriberTopics.value[subscriber]
        for (topic in topics) {
            ownTopics?.remove(topic)
            val listeners = topicSubscribers.value[topic] ?: continue
            listeners.removeAll { it.get() == null || it.get() == subscriber }
            if (listeners.isEmpty()) {
                topicSubscribers.value.remove(topic)
                topicQos.value.remove(topic)
                unsubscribed.add(topic)
            }
        }
        if (ownTopics != null && ownTopics.isEmpty()) {
            subscriberTopics.value.remove(subscriber)
        }
        return unsubscribed
    }

    /**
     * Whether a message with this timestamp is newer than the last one seen on the topic (first),
     * and the timestamp seen before it (second). A newer timestamp is recorded.
     */
    @Synchronized
    fun checkTimestamp(timestamp: Long, topic: String): Pair<Boolean, Long> {
        val current = topicQos.value[topic] ?: return Pair(true, 0L)
        val isNewer = timestamp > current.second
        if (isNewer) {
            topicQos.value[topic] = Pair(current.first, timestamp)
        }
        return Pair(isNewer, current.second)
    }
}
