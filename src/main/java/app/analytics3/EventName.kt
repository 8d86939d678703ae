/*
 * Names the keys of an analytics event row. Each constant carries ename, the key text written for
 * it, and getEname is the only way to read that text from outside. Two constants, CLIENT_ID_KEY
 * and CLIENT_KEY, carry the same text "client_id", so ename is not unique across the entries.
 */
package app.analytics3

/** Column keys of an analytics event row (EventPayload.toMap, DetailedEventPayload.toMap); ename is the key written. */
enum class EventName(private val ename: String) {
    EVENT_NAME_KEY("event_name"),
    HOST_ID_KEY("host_id"),
    CLIENT_ID_KEY("client_id"),
    CLIENT_KEY("client_id"),
    CHANNEL_ID_KEY("channel_id"),
    BUSINESS_ID_KEY("business_id"),
    TICKET_ID_KEY("ticket_id"),
    CONVERSATION_ID_KEY("conversation_id"),
    CHAT_SESSION_ID_KEY("chat_session_id"),
    TRACE_ID_KEY("trace_id"),
    SDK_VERSION_KEY("sdk_version"),
    APP_VERSION_KEY("app_version"),
    HTTP_CODE_KEY("http_code"),
    ERROR_MESSAGE_KEY("error_message"),
    METADATA_KEY("metadata"),
    URL("url"),
    MESSAGE_ID("message_id"),
    INTERNAL_MESSAGE_ID("internal_message_id"),
    FORM_DATA("form_data"),
    JOURNEY_ID("journey_id"),
    COMPONENT_ID("component_id"),
    COMPONENT_TYPE("component_type"),
    PAGE_ID("page_id"),
    PREVIOUS_PAGE_ID("previous_page_id"),
    JOURNEY_VARIABLE_ID("journey_variable_id"),
    PREVIOUS_JOURNEY_VARIABLE_ID("previous_journey_variable_id"),
    PREVIOUS_INTERNAL_MESSAGE_ID("previous_internal_message_id"),
    CUSTOM_REPLY_BOX_ENABLED("custom_reply_box_enabled");

    /**
     * Callers that need the written key must call this; name or toString gives the constant's own
     * name, such as "HOST_ID_KEY", not "host_id".
     */
    fun getEname(): String = ename
}
