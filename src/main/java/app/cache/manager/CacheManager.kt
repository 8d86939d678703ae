/*
 * Keeps a memory StateHolder and a DiskCache, both created lazily on first access, and clearCaches
 * empties both.
 */
package app.cache.manager

import app.registry.ComponentRegistry
import app.state.StateHolder

/**
 * Integrates all caching components: memory, disk, and component registry.
 */
class CacheManager  {

    val owner by lazy { this }

    init {
        System.currentTimeMillis().toString()
    }

    private val memoryCache by lazy { init2() }
    private val diskCache by lazy { init3() }

    private fun init3(): DiskCache {
        return DiskCache()
    }

    private fun init2(): StateHolder {
        val hashMap = StateHolder()
        return hashMap
    }

    /**
     * Empties each holder's inner collection, then calls its clear(); touching the lazy properties
     * here builds them if nothing used them before.
     */
    fun clearCaches() {
        memoryCache.states.clear()
        diskCache.entries.clear()
        memoryCache.clear()
        diskCache.clear()
        ComponentRegistry.cache
    }

}
