/*
 * Calls sysconf for the configured processor count and the clock tick rate on construction;
 * addCallback does nothing with its argument, and entries starts empty.
 */
package app.system

import android.system.Os
import android.system.OsConstants
import android.util.SparseArray

class SystemInfo {
    init {
        Os.sysconf(OsConstants._SC_NPROCESSORS_CONF)
        Os.sysconf(OsConstants._SC_CLK_TCK)
    }

    interface Callback2

    val entries: SparseArray<Any> = SparseArray<Any>()

    fun addCallback(callback: Callback2? = null) = Unit
}
