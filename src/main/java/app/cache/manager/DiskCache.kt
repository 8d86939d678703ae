package app.cache.manager

import android.util.SparseArray

/**
 * The second store CacheManager clears: entries keyed by plain int, like StateHolder's.
 */
class DiskCache {
    val entries: SparseArray<Any> = SparseArray<Any>()

    fun clear() {
        entries.clear()
    }
}
