package crashguard

import android.util.Log
import java.util.Collections
import java.util.WeakHashMap

/**
 * Keeps a failing SDK part from crashing the app: once a part (an object or its class) has thrown,
 * it is marked and callers skip it from then on.
 */
object CrashGuard {

    private val crashing: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    /** While false, failures are only logged and no part is switched off. */
    @JvmStatic
    var enabled = false

    @JvmStatic
    fun isCrashing(part: Any): Boolean = synchronized(crashing) { part in crashing }

    @JvmStatic
    fun isDisabled(part: Any): Boolean = isCrashing(part)

    @JvmStatic
    fun isBlocked(part: Any): Boolean = isCrashing(part)

    @JvmStatic
    fun handleThrowable(part: Any, t: Throwable) {
        Log.w("CrashGuard", "${part.javaClass.simpleName} failed", t)
        if (enabled) {
            synchronized(crashing) { crashing.add(part) }
        }
    }

    @JvmStatic
    fun handle(part: Any, t: Throwable) = handleThrowable(part, t)

    @JvmStatic
    fun handleError(part: Any, t: Throwable) = handleThrowable(part, t)

    @JvmStatic
    fun report(part: Any, t: Throwable) = handleThrowable(part, t)
}
