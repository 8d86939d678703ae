package com.elsator.android.manager

import android.content.Context
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

/**
 * The one on-disk cache of streamed video for the ExoPlayer players: app cache dir/video_cache,
 * least recently used content evicted past 200 MB. A SimpleCache folder may be opened only once
 * per process, so every caller shares this instance.
 */
object VideoCacheManager {
    private const val MAX_BYTES = 200L * 1024 * 1024
    private var cache: Cache? = null

    @JvmStatic
    @Synchronized
    fun getInstance(context: Context?): Cache? {
        if (cache == null && context != null) {
            val appContext = context.applicationContext
            cache = SimpleCache(
                File(appContext.cacheDir, "video_cache"),
                LeastRecentlyUsedCacheEvictor(MAX_BYTES),
                ExoDatabaseProvider(appContext)
            )
        }
        return cache
    }
}
