/*
 * Holds one analytics event and flattens it into a key-value map for posting, as
 * Analytics.postTable does. The fields are @JvmField, so Kotlin generates no accessors for them,
 * which leaves names such as getEventName free for the explicit open getters. toMap reads through
 * those getters, so a subclass that overrides them, such as DetailedEventPayload, controls what
 * goes into the map.
 */
package app.analytics3

/**
 * eventName, traceId, httpCode, errorMessage and metadata are vars so Analytics can set them after
 * createEvent; the rest are fixed at construction.
 */
open class EventPayload(
    @JvmField var eventName: String? = null,
    @JvmField val hostId: Int? = null,
    @JvmField val channelId: Int? = null,
    @JvmField val businessId: Int? = null,
    @JvmField val ticketId: Int? = null,
    @JvmField val conversationId: String? = null,
    @JvmField val chatSessionId: String? = null,
    @JvmField var traceId: String? = null,
    @JvmField val sdkVersion: String? = null,
    @JvmField val appVersion: String? = null,
    @JvmField var httpCode: Int? = null,
    @JvmField var errorMessage: String? = null,
    @JvmField var metadata: HashMap<String?, Any?>? = null,
    @JvmField val clientId: Int? = null
) {
    open fun getEventName(): String? { return eventName }

    open fun getHostId(): Int? { return hostId }

    open fun getBusinessId(): Int? { return businessId }

    open fun getChannelId(): Int? { return channelId }

    open fun getTicketId(): Int? { return ticketId }

    open fun getConversationId(): String? { return conversationId }

    open fun getChatSessionId(): String? { return chatSessionId }

    open fun getTraceId(): String? { return traceId }

    open fun getSdkVersion(): String? { return sdkVersion }

    open fun getAppVersion(): String? { return appVersion }

    open fun getHttpCode(): Int? { return httpCode }

    open fun getErrorMessage(): String? { return errorMessage }

    open fun getMetadata(): HashMap<String?, Any?>? { return metadata }

    open fun getClientId(): Int? { return clientId }

    /**
     * Unlike AnalyticsLogParams, every key is written even when its value is null, and metadata
     * goes in as the nested map itself rather than being merged.
     */
    open fun toMap(): HashMap<String?, Any?> {
        val map = HashMap<String?, Any?>()
        map[EventName.EVENT_NAME_KEY.getEname()] = getEventName()
        map[EventName.HOST_ID_KEY.getEname()] = getHostId()
        map[EventName.CLIENT_ID_KEY.getEname()] = getClientId()
        map[EventName.CHANNEL_ID_KEY.getEname()] = getChannelId()
        map[EventName.BUSINESS_ID_KEY.getEname()] = getBusinessId()
        map[EventName.TICKET_ID_KEY.getEname()] = getTicketId()
        map[EventName.CONVERSATION_ID_KEY.getEname()] = getConversationId()
        map[EventName.CHAT_SESSION_ID_KEY.getEname()] = getChatSessionId()
        map[EventName.TRACE_ID_KEY.getEname()] = getTraceId()
        map[EventName.SDK_VERSION_KEY.getEname()] = getSdkVersion()
        map[EventName.APP_VERSION_KEY.getEname()] = getAppVersion()
        map[EventName.HTTP_CODE_KEY.getEname()] = getHttpCode()
        map[EventName.ERROR_MESSAGE_KEY.getEname()] = getErrorMessage()
        map[EventName.METADATA_KEY.getEname()] = getMetadata()
        return map
    }
}
