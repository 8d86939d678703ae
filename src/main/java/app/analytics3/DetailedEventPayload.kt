/*
 * Extends EventPayload with page, journey and message fields and keeps its own copies of the base
 * fields, which Analytics.createDetailedEvent fills after construction. The overridden getters
 * return those copies, so code reading an event through the getters sees the detailed values.
 * toMap writes the copies and the extra fields straight into a fresh map without calling the base
 * version, and every key is put even when its value is null.
 */
package app.analytics3

class DetailedEventPayload : EventPayload() {
    /**
     * These extra fields stay null until set and are still written to the map as null entries.
     */
    var url: String? = null
    var messageId: String? = null
    var internalMessageId: String? = null
    var formData: String? = null
    var journeyId: String? = null
    var componentId: String? = null
    var componentType: String? = null
    var pageId: String? = null
    var previousPageId: String? = null
    var journeyVariableId: String? = null
    var previousJourneyVariableId: String? = null
    var previousInternalMessageId: String? = null
    var customReplyBoxEnabled: Boolean? = null

    /**
     * The base class declares most of these as vals set only through its constructor, and this
     * class is built with no arguments, so these vars are where the detailed values can be set
     * after creation.
     */
    @JvmField var eventName2: String? = null
    var hostId2: Int? = null
    var businessId2: Int? = null
    var channelId2: Int? = null
    var ticketId2: Int? = null
    var conversationId2: String? = null
    var chatSessionId2: String? = null
    var traceId2: String? = null
    var sdkVersion2: String? = null
    var appVersion2: String? = null
    var httpCode2: Int? = null
    var errorMessage2: String? = null
    var metadata2: HashMap<String?, Any?>? = null
    var clientId2: Int? = null

    override fun getEventName(): String? { return eventName2 }

    override fun getHostId(): Int? { return hostId2 }

    override fun getBusinessId(): Int? { return businessId2 }

    override fun getChannelId(): Int? { return channelId2 }

    override fun getTicketId(): Int? { return ticketId2 }

    override fun getConversationId(): String? { return conversationId2 }

    override fun getChatSessionId(): String? { return chatSessionId2 }

    override fun getTraceId(): String? { return traceId2 }

    override fun getSdkVersion(): String? { return sdkVersion2 }

    override fun getAppVersion(): String? { return appVersion2 }

    override fun getHttpCode(): Int? { return httpCode2 }

    override fun getErrorMessage(): String? { return errorMessage2 }

    override fun getMetadata(): HashMap<String?, Any?>? { return metadata2 }

    override fun getClientId(): Int? { return clientId2 }

    /**
     * Builds the map from the fields directly rather than through the getters, so overriding a
     * getter in a further subclass would not change this output; the key names come from
     * EventName.getEname.
     */
    override fun toMap(): HashMap<String?, Any?> {
        val map = HashMap<String?, Any?>()
        map[EventName.EVENT_NAME_KEY.getEname()] = eventName2
        map[EventName.HOST_ID_KEY.getEname()] = hostId2
        map[EventName.CLIENT_KEY.getEname()] = clientId2
        map[EventName.CHANNEL_ID_KEY.getEname()] = channelId2
        map[EventName.BUSINESS_ID_KEY.getEname()] = businessId2
        map[EventName.TICKET_ID_KEY.getEname()] = ticketId2
        map[EventName.CONVERSATION_ID_KEY.getEname()] = conversationId2
        map[EventName.CHAT_SESSION_ID_KEY.getEname()] = chatSessionId2
        map[EventName.TRACE_ID_KEY.getEname()] = traceId2
        map[EventName.SDK_VERSION_KEY.getEname()] = sdkVersion2
        map[EventName.APP_VERSION_KEY.getEname()] = appVersion2
        map[EventName.HTTP_CODE_KEY.getEname()] = httpCode2
        map[EventName.ERROR_MESSAGE_KEY.getEname()] = errorMessage2
        map[EventName.METADATA_KEY.getEname()] = metadata2
        map[EventName.URL.getEname()] = url
        map[EventName.MESSAGE_ID.getEname()] = messageId
        map[EventName.INTERNAL_MESSAGE_ID.getEname()] = internalMessageId
        map[EventName.FORM_DATA.getEname()] = formData
        map[EventName.JOURNEY_ID.getEname()] = journeyId
        map[EventName.COMPONENT_ID.getEname()] = componentId
        map[EventName.COMPONENT_TYPE.getEname()] = componentType
        map[EventName.PAGE_ID.getEname()] = pageId
        map[EventName.PREVIOUS_PAGE_ID.getEname()] = previousPageId
        map[EventName.JOURNEY_VARIABLE_ID.getEname()] = journeyVariableId
        map[EventName.PREVIOUS_JOURNEY_VARIABLE_ID.getEname()] = previousJourneyVariableId
        map[EventName.PREVIOUS_INTERNAL_MESSAGE_ID.getEname()] = previousInternalMessageId
        map[EventName.CUSTOM_REPLY_BOX_ENABLED.getEname()] = customReplyBoxEnabled
        return map
    }
}
