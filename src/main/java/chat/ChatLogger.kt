package chat

/**
 * Receives the exceptions that the network layer catches for chat traffic.
 */
interface ChatLogger {
    fun logException(th: Throwable)
}
