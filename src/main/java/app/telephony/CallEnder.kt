package app.telephony

/** Ends the ongoing phone call; true when the device's telephony service took the request. */
interface CallEnder {
    fun endCall(): Boolean
}
