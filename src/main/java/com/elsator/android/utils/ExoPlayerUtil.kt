package com.elsator.android.utils

import android.content.Context
import com.elsator.android.R
import com.elsator.android.manager.VideoCacheManager
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.util.Util

/** Shared ExoPlayer set-up for the app's video players. */
object ExoPlayerUtil {

    /** The app bundles no decoder extensions, so the platform decoders are used. */
    fun useExtensionRenderers(): Boolean = false

    fun buildRenderersFactory(context: Context, preferExtensionRenderer: Boolean): RenderersFactory {
        val mode = if (useExtensionRenderers()) {
            if (preferExtensionRenderer) DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
            else DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON
        } else DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF
        return DefaultRenderersFactory(context.applicationContext).setExtensionRendererMode(mode)
    }

    /**
     * Network reads (with the app's user agent) go through the shared video cache; local and
     * content uris are read directly by DefaultDataSource.
     */
    fun getDataSourceFactory(context: Context): DataSource.Factory {
        val appContext = context.applicationContext
        val http = DefaultHttpDataSource.Factory()
            .setUserAgent(Util.getUserAgent(appContext, appContext.getString(R.string.app_name)))
        val upstream = DefaultDataSourceFactory(appContext, http)
        val cache = VideoCacheManager.getInstance(appContext) ?: return upstream
        return CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(upstream)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }
}
