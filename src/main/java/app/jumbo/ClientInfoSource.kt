package app.jumbo

/**
 * Who is sending the cached events: JsonPayloadBuilder writes these into each event's header.
 * An event saved without a device id is stamped with the session id when it is synced.
 */
interface ClientInfoSource {
    fun getAppId(): String

    fun getSessionId(): String

    fun getDeviceId(): String? = null

    fun getSource(): String = "android"
}
