package app.analytics3

import analytics5.ChatSdkState
import analytics5.DeviceInfo
import androidx.camera.core.processing.DeferredCallRunnable
import app.zalvozo.ChatSdkInit
import app.jumbo.JumboAppCommunicator
import java.net.UnknownHostException

object Analytics {
    /** The object itself, for callers written as Analytics.Instance.x (the Java INSTANCE form). */
    val Instance: Analytics get() = this

    /**
     * Placeholder empty strings and zeros; SDK-dependent fields are null without a chat SDK, and
     * metadata holds only time and, if present, page_session_id.
     */
    fun createEvent(): EventPayload {
        val metadata: HashMap<String?, Any?> = AnalyticsLogParams().toMap()

        return EventPayload(
            eventName = "",
            hostId = 0,
            channelId = 0,
            businessId = 0,
            ticketId = 0,
            clientId = if (ChatSdkState.chatSdk != null) ChatSdkState.clientId else null,
            conversationId = ChatSdkState.chatCoreData?.conversationId ?: "",
            chatSessionId = ChatSdkState.chatCoreData?.sessionId ?: "",
            traceId = "",
            sdkVersion = if (ChatSdkState.chatSdk != null) "0.69.3" else null,
            appVersion = if (ChatSdkState.chatSdk != null) DeviceInfo.getAppVersionCode() ?: "" else null,
            httpCode = 0,
            errorMessage = "",
            metadata = metadata
        )
    }

    /**
     * Same defaults as createEvent, written to the *2 fields that DetailedEventPayload reports.
     */
    fun createDetailedEvent(): DetailedEventPayload {
        val event = DetailedEventPayload()
        val metadata: HashMap<String?, Any?> = AnalyticsLogParams().toMap()

        event.eventName2 = ""
        event.hostId2 = 0
        event.channelId2 = 0
        event.businessId2 = 0
        event.ticketId2 = 0
        event.traceId2 = ""
        event.httpCode2 = 0
        event.errorMessage2 = ""
        event.metadata2 = metadata
        event.clientId2 = if (ChatSdkState.chatSdk != null) ChatSdkState.clientId else null
        event.conversationId2 = ChatSdkState.chatCoreData?.conversationId ?: ""
        event.chatSessionId2 = ChatSdkState.chatCoreData?.sessionId ?: ""
        event.sdkVersion2 = if (ChatSdkState.chatSdk != null) "0.69.3" else null
        event.appVersion2 = if (ChatSdkState.chatSdk != null) DeviceInfo.getAppVersionCode() ?: "" else null

        return event
    }

    /**
     * Error Logging Methods
     */
    fun logError(e: Throwable) = logException(e)

    fun logException(e: Throwable?, shouldThrow: Boolean = true, shouldPost: Boolean = true) {
        if (e != null && shouldPost) {
            // Unknown-host errors are dropped entirely, neither posted nor passed to logError.
            if (e is UnknownHostException) return
            val event = createEvent().apply {
                eventName = "EXCEPTION"
                errorMessage = e.toString()
            }
            postTable(tableContents = event)

            // Reached only when shouldPost is true, so shouldPost = false also skips logError.
            if (shouldThrow) ChatSdkState.logError(e)
        }
    }

    /** Posts an event with its description and the optional dev_desc / time values in its metadata. */
    fun logEventDetails(eventName: String, description: String? = null, dev_desc: String? = null, time: String? = null) {
        val event = createEvent()
        event.eventName = eventName
        event.metadata = AnalyticsLogParams(var1 = description, var2 = dev_desc, var3 = time).toMap()
        postTable(tableContents = event)
    }

    /** Posts a screen event: the screen it happened on and an optional value in its metadata. */
    fun logScreenEvent(eventName: String, mScreenName: String? = null, value: String? = null) {
        val event = createEvent()
        event.eventName = eventName
        event.metadata = AnalyticsLogParams(var1 = mScreenName, var2 = value).toMap()
        postTable(tableContents = event)
    }

    /** Posts a ready (detailed) event to the given table. */
    fun logDetailedEvent(tableName: String, event: EventPayload) = postTable(tableName, event)

    /** A chat screen event: its name, and the given details (null ones left out) in its metadata. */
    fun logChatEvent(eventName: String, details: Map<String, String?> = emptyMap()) {
        val event = createEvent()
        event.eventName = eventName
        details.forEach { (key, value) -> if (value != null) event.metadata?.put(key, value) }
        publish(event)
    }

    fun logUiEvent(eventName: String, jsonString: String? = null) = logChatEvent(eventName, mapOf("json" to jsonString))

    fun logLoaderEvent(eventName: String, sessionId: String?) = logChatEvent(eventName, mapOf("session_id" to sessionId))

    fun logSendFailure(appEventType: String, internalId: String?, network: String?, sessionId: String?) =
        logChatEvent(appEventType, mapOf("internal_message_id" to internalId, "network" to network, "session_id" to sessionId))

    /** Posts a filled event to the default events table. */
    fun publish(payload: EventPayload) = postTable(tableContents = payload)

    /** Posts a named event; the message id and value, when given, go in var1 / var2. */
    fun trackEvent(event: String, messageId: String? = null, value: String? = null) {
        val payload = createEvent()
        payload.eventName = event
        payload.metadata = AnalyticsLogParams(var1 = messageId, var2 = value).toMap()
        postTable(tableContents = payload)
    }

    /** Posts a named event with the uri it concerns as var1. */
    fun logEventWithUri(ename: String, uri: String?) = logEventWithParams(ename, var1 = uri)

    fun logEventWithParams(ename: String, conversationName: String? = null, var1: String? = null, var2: String? = null, var3: String? = null) {
        val event = createEvent()
        event.eventName = ename
        // Replaces the default metadata, keeping only the given params plus time and session id.
        event.metadata =
            AnalyticsLogParams(
            conversationName = conversationName,
            var1 = var1,
            var2 = var2,
            var3 = var3
        ).toMap()
        postTable(tableContents = event)
    }

    /**
     * Hands the event over for logging
     *
     * @param tableName - The type of table to log the tableContents data into
     * @param tableContents - event payload body
     */
    fun postTable(tableName: String = "one_support_events", tableContents: EventPayload, url: String = "") {
        val event = tableContents.toMap()
        val postTableTask = DeferredCallRunnable(event, tableName, 20, url)
        JumboAppCommunicator.executor.post(postTableTask)
    }

    /** Posts a ready event, with the endpoint it concerns as the url. */
    fun logEvent(event: EventPayload, endpoint: String) = postTable(tableContents = event, url = endpoint)

    fun logEvent(ename: String, map: HashMap<String?, Any?>?) {
        val event = createEvent()
        event.eventName = ename
        // Merges into the caller's map, which is modified in place; a null map starts a fresh one.
        event.metadata = AnalyticsLogParams().toMap(map)
        postTable(tableContents = event)
    }

    fun logUiEvent(screen: String?, uiType: LifecycleSource, uiEventType: LifecycleEvent, isFinishing: Boolean = false) {
        val CHAT_ANALYTICS_BREADCRUMB_CAT = "BREADCRUMB"
        // Null or empty screen names log nothing and skip the event bus and session update.
        if (screen.isNullOrEmpty()) { return }

        // Only start and stop become breadcrumbs; other lifecycle events still go to the bus.
        if (uiEventType == LifecycleEvent.STARTED || uiEventType == LifecycleEvent.STOPPED) {
            logEvent(
                CHAT_ANALYTICS_BREADCRUMB_CAT,
                hashMapOf<String?, Any?>(
                    "eventType" to "$uiEventType",
                    "isFinishing" to "$isFinishing",
                    "screen" to screen
                )
            )
        }

        val uiTypeName = uiType.toString()
        val uiEventTypeName = uiEventType.toString()
        AnalyticsEventBus.sendEvent(uiTypeName, uiEventTypeName)

        // Screen state is updated only once both the SDK and a chat session exist.
        if (ChatSdkState.chatSdk != null && ChatSdkInit.chatSession != null) SessionManager.setScreenState(
            uiTypeName,
            uiEventTypeName
    )
    }
}
