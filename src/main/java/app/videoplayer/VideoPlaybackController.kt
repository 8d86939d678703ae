/*
 * Owns one ExoPlayer for a media item and rebuilds it on each preparePlayer call. It plays through
 * a progressive source backed by a disk cache. The CacheDataSource factory is built once and
 * stored in CacheHolder, so every controller shares it. Player events reach the view through a
 * PlaybackEventListener that reads this controller's player, view, handler and playWhenReady.
 * play() prepares the player lazily using the stored position.
 */
package app.videoplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSink
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import media.MediaData
import app.media5.CacheHolder
import com.zomato.android.zmediakit.video.view.ZomatoVideoPlayerView

/**
 * Drives ExoPlayer (with ProgressiveMediaSource + SimpleCache), exposes
 * playback controls, and forwards playback events to the view through
 * the [ZomatoVideoPlayerView] reference.
 */
class VideoPlaybackController(
    val context: Context,
    val view: ZomatoVideoPlayerView
) {

    var player: ExoPlayer? = null
    var mediaData: MediaData? = null
    /**
     * This flag is copied onto each new player in preparePlayer; play() sets it to true and
     * STATE_ENDED clears it.
     */
    var playWhenReady: Boolean = false
    /**
     * Start position in milliseconds that play() passes to preparePlayer when no player exists
     * yet.
     */
    var position: Long = 0L

    // ── Progress Updater ──

    val progressUpdater: ProgressUpdater = ProgressUpdater(this)

    // ── Lazy Handler ──

    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    // ── Player Event Listener ──

    val listener = PlaybackEventListener(this)

    // ── Prepare Player ──

    fun preparePlayer(startPositionMs: Long) {
        // With no mediaData or no url, the current player is left untouched.
        val data: MediaData = mediaData ?: return
        if (data.url == null) return
        // The old player is stopped, released and unhooked from the listener before its
        // replacement is built.
        player?.stop()
        player?.release()
        player?.removeListener(listener)
        player = null

        player = ExoPlayer.Builder(context).build()

        val resourceData = context

        // Use shared CacheDataSource.Factory for caching, created once on first use
        val dataSourceFactory: CacheDataSource.Factory? = synchronized(CacheHolder::class.java) {
            // Locking on the CacheHolder class lets concurrent first calls build the factory only
            // once; later calls just return the stored factory.
            if (CacheHolder.cacheDataSourceFactory == null) {
                var upstreamFactory: DefaultDataSource.Factory? = null
                val networkFactory: DataSource.Factory? = CacheHolder.getUpstreamFactory()
                if (networkFactory != null) {
                    upstreamFactory = DefaultDataSource.Factory(resourceData, networkFactory)
                }
                val cache: SimpleCache? = CacheHolder.getCache(resourceData)
                val cacheFactory = CacheDataSource.Factory()
                val cacheSinkFactory = CacheDataSink.Factory()
                // One cache backs both reads and writes; if getCache returns null, neither factory
                // gets a cache.
                if (cache != null) {
                    cacheFactory.setCache(cache)
                    cacheSinkFactory.setCache(cache)
                }
                // With FLAG_IGNORE_CACHE_ON_ERROR, a cache error makes the source read from
                // upstream instead.
                cacheFactory.setUpstreamDataSourceFactory(upstreamFactory)
                    .setCacheWriteDataSinkFactory(cacheSinkFactory)
                    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
                CacheHolder.cacheDataSourceFactory = cacheFactory
            }
            CacheHolder.cacheDataSourceFactory
        }

        if (dataSourceFactory != null) {
            // The cache key falls back to the url, so items with the same cacheKey share cached
            // data.
            val url = mediaData?.url
            if (url != null) {
                val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(
                        MediaItem.Builder()
                            .setUri(url)
                            .setCustomCacheKey(mediaData?.cacheKey ?: url)
                            .build()
                    )

                player?.setMediaSource(mediaSource, startPositionMs)
            }
        }

        player?.prepare()
        player?.playWhenReady = playWhenReady
        player?.addListener(listener)
    }

    // ── Public Controls ──

    fun isPlaying(): Boolean = player?.isPlaying == true

    /**
     * playWhenReady is set first so a player built by preparePlayer picks it up; an idle player,
     * such as one left after an error, is prepared again.
     */
    fun play() {
        playWhenReady = true
        if (player == null) {
            preparePlayer(position)
        }
        if (player?.playbackState == Player.STATE_IDLE) {
            player?.prepare()
        }
        player?.play()
    }

}
