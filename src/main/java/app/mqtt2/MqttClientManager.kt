/*
 * Keeps one Paho MQTT client for the chat, records which listeners want which topics, and queues
 * subscribe and unsubscribe requests until the client is connected. subscribe and unsubscribe work
 * out topic changes and pass them to processRequest, which settles what it can from the
 * subscription store and queues the rest. sendPendingRequests sends the queue when the client is
 * connected, and otherwise posts a reconnect, after which connectComplete sends it. connectionLost
 * rebuilds subscribe requests from the store, clears the store and sends again, so broker
 * acknowledgements refill it. Process lifecycle events disconnect five seconds after the app stops
 * and cancel that disconnect on resume.
 */
package app.mqtt2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Handler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.analytics3.Analytics
import app.analytics3.AnalyticsLogParams
import app.analytics3.EventPayload
import api.model.MqttPresencePublishData
import app.mqtt.MqttEvent
import app.mqtt.MqttEventPublisher
import analytics5.ChatSdkState
import analytics5.JsonUtils
import app.chat.ui2.ParticipantInfoFragment
import app.config2.ConfigHolder
import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference
import java.nio.charset.Charset
import java.util.LinkedList
import javax.net.ssl.SSLContext
import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.json.JSONObject

/**
 * The constructor registers the manager as a process lifecycle observer, and clearClient removes
 * it again.
 */
class MqttClientManager(context: Context, val config: MqttClientConfig) : LifecycleObserver {

    val appContext: Context = context.applicationContext

    /**
     * Every analytics post and MqttEventPublisher event below is gated on this being non-null, and
     * clearClient sets it to null, which silences them.
     */
    var eventLogger: MqttEventPublisher? = MqttEventPublisher

    /**
     * Holds requests waiting to be sent or waiting for a broker reply. A request leaves only on
     * success, through cancelPendingSubscribes, or when connectionLost drops it.
     */
    val pendingRequests = lazy { LinkedList<MqttRequest>() }
    val subscriptionStore = lazy { SubscriptionStore() }

    /**
     * Handler() binds to the Looper of the thread that first reads this lazy value, and the
     * reconnect and disconnect runnables run there.
     */
    val handler = lazy { Handler() }

    /**
     * Set on ON_STOP and reset to null on the next ON_RESUME.
     */
    var stoppedAtMillis: Long? = null
    /**
     * Set only by clearClient; once it is true, both lifecycle handlers return at once.
     */
    var destroyed = false

    /**
     * Assigned only in subscribe, so subscribe must run before buildConnectOptions reads it.
     */
    lateinit var connectOptions: MqttAuthOptions

    var disconnectedAtMillis = 0L

    /**
     * Read by messageArrived as shouldRetain.
     */
    val retainMessages = true

    /**
     * Incremented by each run of reconnectRunnable.
     */
    var retryAttempt = 0

    val networkMonitor = lazy { NetworkMonitor(appContext) }

    /**
     * Created on first read, with config.getClientName() passed as the server URI and the client
     * id taken from ChatSdkState.mqttInitData. Creation can throw IllegalArgumentException, which
     * sendPendingRequests catches.
     */
    val mqttClient = lazy {
        val mqttClient = MqttAndroidClient(appContext, config.getClientName(), ChatSdkState.mqttInitData?.mqttClientId ?: "")
        // The callback is set before any connect, so connectComplete and connectionLost see every
        // connection made through this client.
        mqttClient.setCallback(MqttCallbackHandler())
        mqttClient
    }

    /**
     * One Runnable instance is kept so that handler.removeCallbacks can cancel a reconnect that
     * was posted earlier.
     */
    val reconnectRunnable = lazy {
        Runnable {
            retryAttempt++
            try {
                // connect returns before the connection is made; success arrives at
                // MqttCallbackHandler.connectComplete, which sends the queue.
                mqttClient.value.connect(buildConnectOptions())
            } catch (e: MqttException) {
                eventLogger?.logException(e, "ZMQTT", e.message.toString())
            }
        }
    }

    /**
     * A single instance is kept so that onProcessResume can cancel the delayed disconnect posted
     * by onProcessStop.
     */
    val disconnectRunnable = lazy {
        Runnable {
            disconnectClient()
        }
    }

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * Replaces the subscriber's topic set with subscriptions. For example, with {a, b} recorded
     * and [b, c] requested, c goes out as a subscribe and a is handed to the store's remove, whose
     * returned topics become one unsubscribe. A non-null expiry is stored per subscriber in
     * subscriptionTimes.
     */
    fun subscribe(
        subscriptions: ArrayList<MqttSubscription>,
        subscriber: ChatEventListener,
        connectOptions: MqttAuthOptions,
        expiry: Long? = null
    ) {
        if (expiry != null) {
            subscriptionStore.value.subscriptionTimes.value?.put(subscriber, expiry)
        }
        eventLogger?.logRequestReceived(
            RequestType.SUBSCRIBE,
            subscriptions.joinToString { it.topic }
        )
        // Each call replaces the credentials that the next connect will use.
        this.connectOptions = connectOptions
        // Drops or invalidates this subscriber's earlier subscribes that are still queued, so only
        // the set computed below stays in effect.
        cancelPendingSubscribes(subscriber)

        val subscribedTopics: Set<String> =
            subscriptionStore.value.subscriberTopics.value[subscriber] ?: emptySet()
        // With no recorded topics there is nothing to compare, so the whole list goes to
        // processRequest.
        if (subscribedTopics.isEmpty()) {
            processRequest(MqttSubscribeRequest(subscriptions, subscriber))
            return
        }

        val addedSubscriptions = ArrayList<MqttSubscription>()
        val removedTopics = ArrayList<String>()
        val requestedTopics = subscriptions.asSequence().map { it.topic }.toSet()
        for (subscription in subscriptions) {
            if (!subscribedTopics.contains(subscription.topic)) {
                addedSubscriptions.add(subscription)
            }
        }
        for (topic in subscribedTopics) {
            if (!requestedTopics.contains(topic)) {
                removedTopics.add(topic)
            }
        }
        // An empty added list still registers the network monitor in processRequest but enqueues
        // nothing.
        processRequest(MqttSubscribeRequest(addedSubscriptions, subscriber))
        // store.remove decides which of the removed topics to send; only a non-empty result makes
        // a broker request.
        val unsubscribed = subscriptionStore.value.remove(subscriber, removedTopics)
        if (unsubscribed.isNotEmpty()) {
            processRequest(MqttUnsubscribeRequest(unsubscribed))
        }
    }

    /**
     * Cancels a disconnect that onProcessStop posted less than five seconds earlier, so a quick
     * return keeps the connection. For example, a stop followed by a resume three seconds later
     * removes the disconnect before it runs. It then flushes the queue and watches the network
     * again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onProcessResume() {
        if (destroyed) {
            return
        }
        val stoppedAt = stoppedAtMillis
        if (stoppedAt != null) {
            val subscriptionTimes = subscriptionStore.value.subscriptionTimes
            subscriptionTimes.value?.keys?.forEach { subscriber ->
                val expiry = subscriptionTimes.value?.get(subscriber)
                if (expiry != null) {
                    // time left on the subscription after the app was in the background
                    val remaining = maxOf(expiry + stoppedAt - System.currentTimeMillis(), 0L)
                }
            }
            // Cleared so that the next onProcessStop records a new stop time.
            stoppedAtMillis = null
        }
        if (eventLogger != null) {
            // Reports the foreground state to MqttEventPublisher listeners; onProcessStop
            // publishes the false counterpart.
            MqttEventPublisher.publish(MqttEvent.ConnectionChanged(true))
        }
        handler.value.removeCallbacks(disconnectRunnable.value)
        // Sends a non-empty queue, or starts a reconnect when the client is down.
        sendPendingRequests()
        networkMonitor.value.register()
    }

    /**
     * Schedules a disconnect in 5000 ms instead of disconnecting at once, and cancels any posted
     * reconnect so the app in the background does not reconnect. ON_RESUME undoes the delayed
     * disconnect.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onProcessStop() {
        if (destroyed) {
            return
        }
        stoppedAtMillis = System.currentTimeMillis()
        if (eventLogger != null) {
            MqttEventPublisher.publish(MqttEvent.ConnectionChanged(false))
        }
        handler.value.postDelayed(disconnectRunnable.value, 5000L)
        handler.value.removeCallbacks(reconnectRunnable.value)
        // Network callbacks stop while the app is in the background; onProcessResume and
        // processRequest register them again.
        networkMonitor.value.unregister()
    }

    /**
     * Builds new options for each connect from the credentials stored by subscribe and a TLS 1.2
     * socket factory. When presence data exists, it also attaches a retained QoS 1 last will that
     * carries the offline status. A negative keep-alive or an invalid will topic throws instead of
     * returning options.
     */
    fun buildConnectOptions(): MqttConnectOptions {
        val connectOptions = MqttConnectOptions()

        connectOptions.apply {
            userName = this@MqttClientManager.connectOptions.username
            password = this@MqttClientManager.connectOptions.password.toCharArray()
            this@MqttClientManager.connectOptions.apply {
                if (keepAliveSeconds < 0) {
                    throw IllegalArgumentException()
                }
                connectOptions.keepAliveInterval = keepAliveSeconds
            }

            // The lambda is invoked at once, and init(null, null, null) gives the SSLContext the
            // platform's default key managers, trust managers and random source.
            socketFactory = {
                SSLContext.getInstance("TLSv1.2").apply {
                    init(null, null, null)
                }.socketFactory
            }()
        }

        // No will is attached when mqttInitData or its presence topic is missing. The payload
        // stays "" unless statusConfig has an offline status.
        var lastWill: LastWill? = null
        val initData = ChatSdkState.mqttInitData
        if (initData != null) {
            val willTopic = initData.mqttPresenceConfig.topicConfig?.topic
            if (willTopic != null) {
                var willPayload = ""
                val currentInitData = ChatSdkState.mqttInitData
                if (currentInitData != null) {
                    val statusConfig = currentInitData.mqttPresenceConfig.statusConfig
                    if (statusConfig != null) {
                        var presenceJson: String? = null
                        // The will announces the offline status for this user and client.
                        val status = statusConfig.offline
                        if (status != null) {
                            presenceJson = JsonUtils.toJson(MqttPresencePublishData(status, ChatSdkState.userId, ChatSdkState.clientId))
                        }
                        if (presenceJson != null) {
                            willPayload = presenceJson
                        }
                    }
                }
                lastWill = LastWill(willTopic, willPayload)
            }
        }

        // validate the will topic and attach the will message
        lastWill?.let { will ->
            val willBytes = will.payload.toByteArray(Charset.forName("UTF-8"))
            if (willBytes == null) {
                throw IllegalArgumentException()
            }
            // The length is counted in UTF-8 bytes because MQTT prefixes topics with a two-byte
            // length. For example, a 10-character ASCII topic is 10 bytes and passes, while an
            // empty topic is 0 bytes and throws.
            val topicLength = try {
                will.topic.toByteArray(Charset.forName("UTF-8")).size
            } catch (e: UnsupportedEncodingException) {
                throw IllegalStateException(e.message)
            }
            if (topicLength < 1 || topicLength > 65535) {
                throw IllegalArgumentException(
                    String.format("Invalid topic length, should be in range[%d, %d]!", 1, 65535)
                )
            }
            val wildcards = "#+".toCharArray()
            if (will.topic.isNotEmpty() && wildcards.isNotEmpty()) {
                val topicEnd = will.topic.length - 1
                val wildcardEnd = wildcards.size - 1
                // For '#' and '+' the high-surrogate test is false, so any occurrence of either
                // character anywhere in the topic throws.
                for (i in 0 until will.topic.length) {
                    val ch = will.topic[i]
                    for (j in wildcards.indices) {
                        if (wildcards[j] == ch && (!Character.isHighSurrogate(ch) || j == wildcardEnd ||
                                    i < topicEnd && wildcards[j + 1] == will.topic[i + 1])
                        ) {
                            throw IllegalArgumentException("The topic name MUST NOT contain any wildcard characters (#+)")
                        }
                    }
                }
            }
            // The broker publishes this will when the client drops without a clean disconnect, and
            // keeps it as the topic's retained message.
            connectOptions.setWill(will.topic, willBytes, 1, true)
        }

        return connectOptions
    }

    /**
     * ACTIVE subscribes have not been sent yet and are removed outright. PROCESSING ones are
     * already at the broker, so they are marked INVALIDATED; onSuccess then does not record them,
     * and connectionLost drops them.
     */
    fun cancelPendingSubscribes(subscriber: ChatEventListener) {
        val iterator = pendingRequests.value.iterator()
        while (iterator.hasNext()) {
            val request = iterator.next()
            if (request.type() == RequestType.SUBSCRIBE) {
                val subscribeRequest = request as MqttSubscribeRequest
                if (subscribeRequest.subscriber == subscriber) {
                    when (subscribeRequest.state) {
                        RequestState.ACTIVE -> iterator.remove()
                        RequestState.PROCESSING -> subscribeRequest.state = RequestState.INVALIDATED
                        else -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds the request to the tail and tries to send at once; if the client is down,
     * sendPendingRequests leads to a reconnect.
     */
    fun enqueueRequest(request: MqttRequest) {
        pendingRequests.value.add(request)
        if (pendingRequests.value.size > 0) {
            sendPendingRequests()
        }
    }

    /**
     * Trims subscribe requests first. A topic the store already holds is attached to the
     * subscriber locally and reported through onTopicsUpdated. A topic the same subscriber already
     * has in a non-invalidated queued subscribe is dropped as a duplicate. Only what remains is
     * queued, and other request types are queued unchanged.
     */
    fun processRequest(request: MqttRequest) {
        // Registering twice does nothing, thanks to the registered flag; this restarts the
        // monitoring that onProcessStop or clearClient stopped.
        networkMonitor.value.register()

        when (request.type()) {
            RequestType.SUBSCRIBE -> {
                val subscribeRequest = request as MqttSubscribeRequest

                val subscriptions = subscribeRequest.subscriptions
                val subscriber = subscribeRequest.subscriber
                val iterator = subscriptions.iterator()

                while (iterator.hasNext()) {
                    val topic = iterator.next().topic
                    // A topic missing from topicSubscribers has no acknowledged subscribe recorded
                    // for it.
                    if (!subscriptionStore.value.topicSubscribers.value.containsKey(topic)) {
                        var found: MqttSubscription? = null
                        for (req in pendingRequests.value) {
                            if (req.type() != RequestType.SUBSCRIBE) {
                                continue
                            }
                            val pendingSubscribe = req as MqttSubscribeRequest
                            pendingSubscribe.subscriptions.forEach { subscription ->
                                if (subscription.topic == topic && pendingSubscribe.subscriber == subscriber &&
                                    pendingSubscribe.state() != RequestState.INVALIDATED
                                ) {
                                    found = subscription
                                }
                            }
                            // Stops at the first queued request holding the topic; a non-null
                            // found then removes the topic from this request.
                            if (found != null) break
                        }

                        if (found != null) iterator.remove()
                    } else {
                        if (eventLogger != null) {
                            val payload: EventPayload

                            payload = Analytics.createEvent().apply {
                                eventName = "MQTT_SUBSCRIBE_SUCCESS"
                                metadata = AnalyticsLogParams(
                                        topic = topic,
                                        mqttClientId = ChatSdkState.mqttInitData?.mqttClientId
                                    ).toMap()
                            }

                            Analytics.postTable(tableContents = payload)
                            MqttEventPublisher.publish(MqttEvent.SubscriptionChanged())
                        }

                        val store = subscriptionStore.value
                        // onSuccess writes topicQos and topicSubscribers together, so a topic with
                        // subscribers is expected to have a QoS entry; a missing entry throws.
                        if (!store.topicQos.value.containsKey(topic)) {
                            throw IllegalStateException("Topic not subscribed already")
                        }
                        val subscribedTopics = store.subscriberTopics.value.getOrPut(subscriber) { HashSet() }
                        val topicSubscribers = store.topicSubscribers.value.getOrPut(topic) { HashSet() }
                        subscribedTopics.add(topic)
                        // The reference is weak, so the store does not keep a listener alive.
                        topicSubscribers.add(WeakReference(subscriber))
                        subscriber.onTopicsUpdated(arrayOf(topic))
                        iterator.remove()
                    }
                }
                // Every topic may have been settled locally, and an emptied list sends nothing.
                if (subscriptions.isNotEmpty()) {
                    enqueueRequest(request)
                }
            }
            else -> enqueueRequest(request)
        }
    }

    /**
     * An empty queue returns before the client is even created, so no connection is opened when
     * there is nothing to send.
     */
    fun sendPendingRequests() {
        if (pendingRequests.value.size == 0) {
            return
        }

        try {
            val client = mqttClient.value
            // A connected client sends the queue now; otherwise it reconnects below and the
            // queue goes out from connectComplete.
            if (client.isConnected) {
                sendRequests(client)
                return
            }
        } catch (e: IllegalArgumentException) {
            // An invalid server URI fails the client's creation.
            if (eventLogger != null) {
                MqttEventPublisher.publish(MqttEvent.ConnectionResult(false))
            }
            return
        }

        // Makes sure the client is disconnected before the posted connect runs.
        disconnectClient()

        val lifecycle = ProcessLifecycleOwner.get().lifecycle

        // In the background no reconnect is posted, and the queue waits for onProcessResume.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            handler.value.post(reconnectRunnable.value)
        }
    }

    /**
     * Sends each waiting request to the broker. A subscribe that the broker acknowledges is
     * recorded in the store and reported to its subscriber; a failed request waits for the next
     * connection.
     */
    fun sendRequests(client: MqttAndroidClient) {
        // Iterates over a copy because the listener callbacks remove requests from the queue.
        for (request in pendingRequests.value.toList()) {
            if (request.state() != RequestState.ACTIVE) continue
            // PROCESSING stops later sendPendingRequests calls from sending the request twice
            // while the broker reply is outstanding.
            request.state = RequestState.PROCESSING
            val listener = object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    pendingRequests.value.remove(request)
                    // An invalidated subscribe, replaced through cancelPendingSubscribes, leaves
                    // the queue without touching the store.
                    if (request is MqttSubscribeRequest && request.state() != RequestState.INVALIDATED) {
                        val store = subscriptionStore.value
                        val topics = request.subscriptions.map { it.topic }
                        for (subscription in request.subscriptions) {
                            // QoS and timestamp are saved so that connectionLost can rebuild the
                            // subscription later.
                            store.topicQos.value[subscription.topic] = Pair(subscription.qos, subscription.timestamp)
                            store.topicSubscribers.value.getOrPut(subscription.topic) { HashSet() }
                                .add(WeakReference(request.subscriber))
                        }
                        store.subscriberTopics.value.getOrPut(request.subscriber) { HashSet() }.addAll(topics)
                        request.subscriber.onTopicsUpdated(topics.toTypedArray())
                        MqttEventPublisher.publish(MqttEvent.SubscriptionChanged())
                    }
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    request.retry()
                    // A null exception, or a Throwable that is not an Exception, reaches
                    // logException as null.
                    eventLogger?.logException(exception as? Exception, "ZMQTT", exception?.message.toString())
                }
            }
            try {
                if (request is MqttSubscribeRequest) {
                    client.subscribe(
                        request.subscriptions.map { it.topic }.toTypedArray(),
                        request.subscriptions.map { it.qos }.toIntArray(),
                        null,
                        listener
                    )
                } else if (request is MqttUnsubscribeRequest) {
                    client.unsubscribe(request.topics.toTypedArray(), null, listener)
                }
            } catch (e: MqttException) {
                // A synchronous MqttException takes the same path as a failure reported later by
                // the client.
                listener.onFailure(null, e)
            }
        }
    }

    /**
     * Posts the disconnect instead of running it inline, cancels a posted reconnect, stops network
     * monitoring, silences event reporting and removes the lifecycle observer. The queue and the
     * store are left as they are.
     */
    fun clearClient() {
        handler.value.post(disconnectRunnable.value)
        handler.value.removeCallbacks(reconnectRunnable.value)

        networkMonitor.value.unregister()

        if (eventLogger != null) {
            Analytics.logEvent(
                "MQTT_CLEAR_CLIENT",
                hashMapOf("source" to "CHAT SDK")
            )
        }
        // This must come after the MQTT_CLEAR_CLIENT log above, which is gated on eventLogger
        // being non-null.
        eventLogger = null
        destroyed = true
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
    }

    /**
     * Acts only on a client that already exists, so it never creates one just to disconnect it.
     */
    fun disconnectClient() {
        if (mqttClient.isInitialized()) {
            val client = mqttClient.value
            try {
                if (client.isConnected) {
                    client.disconnect()
                }
            } catch (e: MqttException) {
                // a client already disconnecting is ignored here
            }
        }
    }

    /** Publishes [payload] on [topic] through the connected client (the chat's typing status); does nothing while disconnected. */
    fun publish(topic: String, payload: String, qos: Int = 0) {
        if (mqttClient.isInitialized()) {
            val client = mqttClient.value
            try {
                if (client.isConnected) {
                    // toByteArray() encodes the payload as UTF-8, and the message is sent with
                    // retained set to false.
                    client.publish(topic, payload.toByteArray(), qos, false)
                }
            } catch (e: MqttException) {
                // a publish that fails is dropped, like a disconnect that fails above
            }
        }
    }

    /**
     * Removes every topic of the subscriber, together with its expiry and its queued subscribes.
     * Only the topics returned by store.remove go to the broker, and they are logged first.
     */
    fun unsubscribe(subscriber: ChatEventListener) {
        subscriptionStore.value.subscriptionTimes.value?.remove(subscriber)
        cancelPendingSubscribes(subscriber)

        val topics: List<String> =
            subscriptionStore.value.subscriberTopics.value[subscriber]?.toList() ?: emptyList()

        val cleaned = subscriptionStore.value.remove(subscriber, topics)
        if (cleaned.isNotEmpty()) {
            eventLogger?.logRequestReceived(
                RequestType.UNSUBSCRIBE,
                cleaned.joinToString { it }
            )
            processRequest(MqttUnsubscribeRequest(cleaned))
        }
    }

    /**
     * Wraps one network callback with a registered flag, so register and unregister can be called
     * repeatedly.
     */
    inner class NetworkMonitor(context: Context) {
        var registered = false

        /**
         * The as? cast leaves this null when no such service is returned, and the calls below then
         * do nothing.
         */
        val connectivityManager: ConnectivityManager? =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

        val networkCallback = NetworkStateCallback(this, this@MqttClientManager)

        fun register() {
            if (!registered) {
                connectivityManager?.registerNetworkCallback(
                    NetworkRequest.Builder().build(),
                    networkCallback
                )
                registered = true
            }
        }

        fun unregister() {
            if (!registered) return

            try {
                connectivityManager?.unregisterNetworkCallback(networkCallback)
            } catch (e: Exception) {
                // A failed unregister is only logged; finally still clears the flag, so the next
                // register call registers again.
                eventLogger?.logException(null, "ZMQTT", e.message.toString())
            } finally {
                registered = false
            }
        }
    }

    /**
     * Receives this client's Paho callbacks: connection results drive the request queue, and
     * arriving messages go to listeners.
     */
    inner class MqttCallbackHandler : MqttCallbackExtended {
        override fun connectComplete(reconnect: Boolean, serverUri: String) {
            val traceConfig = ConfigHolder.instance
            if (traceConfig != null) {
                val params = hashMapOf("SERVER_URI" to config.getClientName())
            }

            if (eventLogger != null) {
                val payload: EventPayload

                payload = Analytics.createEvent().apply {
                    eventName = "MQTT_CONNECT_SUCCESS"
                    metadata = AnalyticsLogParams(mqttClientId = ChatSdkState.mqttInitData?.mqttClientId).toMap()
                }

                Analytics.postTable(tableContents = payload)
                MqttEventPublisher.publish(MqttEvent.ConnectionResult(true))
            }

            // Sends the requests queued while the client was disconnected, including those rebuilt
            // by connectionLost.
            this@MqttClientManager.sendPendingRequests()

            disconnectedAtMillis = 0L
        }

        /**
         * Drops queued unsubscribes and invalidated requests and calls retry() on the rest. Each
         * subscriber's recorded topics become a new subscribe request with their saved QoS and
         * timestamp. The store is then cleared, so onSuccess refills it from broker
         * acknowledgements.
         */
        override fun connectionLost(cause: Throwable?) {
            val store = subscriptionStore
            val queue = pendingRequests

            if (eventLogger != null) {
                val payload: EventPayload

                payload = Analytics.createEvent().apply {
                    eventName = "MQTT_DISCONNECT"
                    errorMessage = cause?.message ?: ""
                    metadata = AnalyticsLogParams(mqttClientId = ChatSdkState.mqttInitData?.mqttClientId).toMap()
                }

                Analytics.postTable(tableContents = payload)
                MqttEventPublisher.publish(MqttEvent.ClientStopped())
            }

            val iterator = queue.value.iterator()
            while (iterator.hasNext()) {
                val request = iterator.next()
                if (request.type() == RequestType.UNSUBSCRIBE || request.state() == RequestState.INVALIDATED) {
                    iterator.remove()
                } else {
                    request.retry()
                }
            }

            // The store is read into new requests before the clear below; doing it the other way
            // round would resubscribe nothing.
            val requests = queue.value
            val subscriptionsSnapshot = store.value

            val subReqs: List<MqttSubscribeRequest> =
                if (subscriptionsSnapshot.subscriberTopics.value.isEmpty()) {
                    emptyList()
                } else {
                    val list = ArrayList<MqttSubscribeRequest>()
                    for ((subscriber, topics) in subscriptionsSnapshot.subscriberTopics.value) {
                        val subs = ArrayList(topics.map { topic ->
                            val qos = subscriptionsSnapshot.topicQos.value[topic]?.first ?: 0
                            val ts = subscriptionsSnapshot.topicQos.value[topic]?.second ?: 0L
                            MqttSubscription(topic, qos, ts)
                        })
                        list.add(MqttSubscribeRequest(subs, subscriber))
                    }
                    list
                }

            requests.addAll(subReqs)

            with(store.value) {
                topicQos.value.clear()
                topicSubscribers.value.clear()
                subscriberTopics.value.clear()
            }
            // With the client down, this leads to a reconnect when the app is resumed.
            sendPendingRequests()
        }

        /**
         * Nothing is done when a delivery completes, because publish does not track delivery.
         */
        override fun deliveryComplete(token: IMqttDeliveryToken?) {}

        /**
         * Expects a UTF-8 JSON object with timestamp, data, type and id fields, and the opt
         * getters read missing fields as 0 or an empty string. The data string goes to each live
         * listener on the topic.
         */
        override fun messageArrived(topic: String?, message: MqttMessage?) {
            val payload = message?.payload ?: return
            if (topic == null) return
            val store = subscriptionStore

            try {
                val json = String(payload, Charsets.UTF_8)
                val obj = JSONObject(json)

                val timestamp = obj.optLong("timestamp")
                val data = obj.optString("data")
                val type = obj.optString("type")
                val id = obj.optString("id")

                val shouldRetain = retainMessages
                val result = store.value.checkTimestamp(timestamp, topic)
                val logger = eventLogger
                logger?.logMessageReceived(id, topic)

                // retainMessages is always true, so this branch runs for every parsed message,
                // whatever checkTimestamp returns.
                if (result.first || shouldRetain) {
                    val subscribers: Set<WeakReference<ChatEventListener>> =
                        store.value.topicSubscribers.value[topic] ?: emptySet()

                    // Cleared weak references yield null and are skipped. The participant screen
                    // gets the participant update, and all others get onMqttEvent.
                    subscribers.forEach { weak ->
                        val listener = weak.get()
                        if (listener is ParticipantInfoFragment) {
                            listener.updateParticipantItem(data, topic)
                        } else {
                            listener?.onMqttEvent(data)
                        }
                    }
                } else if (!result.first) {
                    val subscribers: Set<WeakReference<ChatEventListener>> =
                        store.value.topicSubscribers.value[topic] ?: emptySet()

                    subscribers.forEach { weak ->
                        weak.get()
                    }
                }

            } catch (e: Exception) {
                // errors while handling a message are ignored
            }
        }
    }
}
