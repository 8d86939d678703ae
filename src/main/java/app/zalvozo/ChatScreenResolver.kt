/*
 * Turns a URL's path into a chat screen name, and sends logged exceptions to Analytics;
 * ChatSdkInit registers this object as the network logger.
 */
package app.zalvozo

import app.analytics3.Analytics
import okhttp3.HttpUrl
import chat.ChatLogger
import app.snippet2.ListUtils

object ChatScreenResolver : ChatLogger {
    /**
     * Checks path segments in order and returns on the first match, so /raiseTicket/support-hub
     * yields new_ticket_screen. An empty path, or one with no match, yields
     * ChatMainWindowFragment.
     */
    fun resolveFragmentName(url: HttpUrl): String {
        val size = url.pathSegments.size
        for (i in 0 until size) {
            val segment =
                ListUtils.getOrNull(i, url.pathSegments)
            when (segment) {
                "support-hub" -> {
                    return "ChatGenericListingFragment"
                }

                "raiseTicket"  -> {
                    return "new_ticket_screen"
                }
            }
        }
        return "ChatMainWindowFragment"
    }

    /**
     * Called by the network holders when they log a failure, such as the package lookups in
     * ChatSdkInit.init.
     */
    override fun logException(th: Throwable) {
        Analytics.logError(th)

    }
}
