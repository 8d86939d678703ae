package app.polling

import app.chat4.ChatViewModel

/**
 * The chat screen's message poller: PollTimerTask asks [viewModel] for messages every
 * [defaultInterval] ms (or the interval the server gives), and stops after [maxRetries] failures
 * in a row.
 */
class PollingHost(
    host: ChatViewModel,
    baseDelayMs: Long,
    logLevel: Int,
    offlineCacheEnabled: Boolean
) : LifecyclePoller<ChatViewModel>() {
    val viewModel: ChatViewModel = host
    val defaultInterval: Long = baseDelayMs
    /** The configured polling retry count. */
    val maxRetries: Int = logLevel
    /** Sent with each poll; the server's last answer decides the next one. */
    var pollConstantly: Boolean = offlineCacheEnabled
    var retryCount = 0
}
