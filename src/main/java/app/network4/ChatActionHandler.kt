/*
 * Packs three unrelated callbacks into one function object, chosen by kind and fed through
 * invoke's single argument: a timestamp filter against a throttling window, an SQL update that
 * stores an audio url on a message row, and a last-location result that is passed to a listener
 * and logged with elapsed time. target and key mean something different for each kind, and target
 * is cast unchecked, so kind must match target's type.
 */
package app.network4

import android.location.Location
import androidx.sqlite.SQLiteConnection
import app.analytics3.Analytics
import app.chat.ui2.LocationUtils

class ChatActionHandler(val target: Any?, val key: Long, val kind: Int) : (Any?) -> Any? {

    /**
     * Builds the kind-0 filter, with key as the reference time the window is measured back from.
     */
    constructor(key: Long, limiter: ThrottledCall) : this(limiter, key, 0)

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val limiter = target as ThrottledCall
                // True for timestamps that fall before the limiter's window.
                (p1 as Long) < key - limiter.windowMillis
            }
            1 -> {
                val audioUrl = target as String
                // key is the messageId here; the statement is closed in finally even if step
                // throws.
                val connection = p1 as SQLiteConnection
                val statement = connection.prepare("UPDATE ai_message_entity SET audioUrl = ? WHERE messageId = ?")
                try {
                    statement.bindText(1, audioUrl)
                    statement.bindLong(2, key)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            else -> {
                val listener = target as LocationUtils.LastLocationListener
                val location = p1 as Location?
                if (location == null) {
                    listener.onLocationUnavailable()
                    Analytics.logEvent(
                        "LAST_LOCATION_RETURNED_NULL",
                        hashMapOf<String?, Any?>("time_taken" to (System.currentTimeMillis() - key).toString())
                    )
                } else {
                    listener.onLocationReceived(location)
                    Analytics.logEvent(
                        "LOCATION_LAST_LOCATION_FETCH_SUCCESS",
                        hashMapOf<String?, Any?>("time_taken" to (System.currentTimeMillis() - key).toString())
                    )
                }
                Unit
            }
        }
    }
}
