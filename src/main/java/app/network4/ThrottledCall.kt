/*
 * Throttles suspend calls that return a Retrofit Response. When enabled, calls run one at a time
 * under a Mutex. If maxCalls or more started within the last windowMillis, the call first waits
 * cooldownMillis.
 */
package app.network4

import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.Response

class ThrottledCall(
    val maxCalls: Int,
    val windowMillis: Long,
    val cooldownMillis: Long,
    val enabled: Boolean
) {
    val lock = Mutex()
    val callTimestamps = mutableListOf<Long>()

    suspend fun execute(block: suspend () -> Response<*>): Response<*> {
        if (!enabled) {
            return block()
        }

        // The call itself runs while the lock is held
        return lock.withLock {
            val now = System.currentTimeMillis()
            // With a 1000 ms window at now = 5000, this drops timestamps earlier than 4000.
            callTimestamps.removeAll { it < now - windowMillis }

            if (callTimestamps.size >= maxCalls) {
                delay(cooldownMillis)
            }

            callTimestamps.add(System.currentTimeMillis())
            block()
        }
    }
}
