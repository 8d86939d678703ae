/*
 * Hosts one ExoPlayer per fragment and the PlayerView it draws into, with playback helpers for
 * subclasses. setPlayerView comes first: it stores the view and calls setExoPlayer, which builds
 * the track selector, renderers and a DefaultMediaSourceFactory over the ExoPlayerUtil data
 * source, then attaches the paused player to the view. playVideoFromUri then gives that player a
 * MediaItem, optionally with a WebVTT subtitle, and prepares it, after which play, pause, forward,
 * rewind and setVolume act on it. The playback methods use safe calls, so each does nothing while
 * exoPlayer is null, as it is before setup and after releaseExoPlayer.
 */
package com.elsator.android.views.base

import android.net.Uri
import android.os.Bundle
import androidx.core.view.isVisible
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.common.collect.ImmutableList
import com.elsator.android.R
import com.elsator.android.manager.VideoCacheManager
import com.elsator.android.utils.ExoPlayerUtil
import java.io.File
import java.util.Objects
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector

/**
 * Open so fragments can extend it; the view, player and isVideoEnded are public vars that
 * subclasses and listeners may read or set directly.
 */
open class BaseFragmentPlayer : BaseFragment() {
	
	/**
	 * Set only by setPlayerView; whether its current player is null decides if a new view is
	 * accepted.
	 */
	var mPlayerView: PlayerView? = null
	private var downloadDirectory: File? = null
	
	/**
	 * Null until setExoPlayer runs and again after releaseExoPlayer.
	 */
	var exoPlayer: SimpleExoPlayer? = null
	private var dataSourceFactory: DataSource.Factory? = null
	private var downloadCache: Cache? = null
	var isListenerAdded = false
	
	private var databaseProvider: DatabaseProvider? = null
	/**
	 * Read by play and pause; play clears it when restarting, pause leaves it set.
	 */
	var isVideoEnded = false
	
	private var trackSelector: DefaultTrackSelector? = null
	private var trackSelectorParameters: DefaultTrackSelector.Parameters? = null
	
	private var httpDataSourceFactory: HttpDataSource.Factory? = null
	private val DOWNLOAD_CONTENT_DIRECTORY = "downloads"
	
	/**
	 * Seek step for forward and rewind, in milliseconds.
	 */
	private val MILLI_SEC_5 = 5000L
	var repeatModeOff = true
	
    /**
     * Builds a media source for the given uri, reading through the video cache when one is available.
     */
    private fun buildMediaSource(uri : Uri, userAgent: String?) : MediaSource {
        // The returned code picks the branch below: 0 builds a DASH source, 2 an HLS source, and 4
        // or any other value the same progressive source.
        val type = Util.inferContentType(uri)
        if (File(uri.toString()).exists()){ //check for local or network media path
            // Local files use an uncached factory whose user agent comes from the app name, not
            // from the userAgent argument.
            val dataSourceFactory = DefaultDataSourceFactory(requireContext(), Util.getUserAgent(requireContext(), resources.getString(R.string.app_name)), /* listener= */ null)
            val mediaItem = MediaItem.fromUri(uri)
            // Throws NullPointerException here if mediaItem.b is null, before any source is built.
            Objects.requireNonNull(mediaItem.playbackProperties)
            // The loader checks whether to keep loading every 1048576 bytes, that is each MiB.
            return ProgressiveMediaSource.Factory(dataSourceFactory, DefaultExtractorsFactory())
                .setContinueLoadingCheckIntervalBytes(1048576)
                .createMediaSource(mediaItem)
        }

        // With no VideoCacheManager instance, reads go through an uncached factory carrying
        // the same user agent.
        val dataSourceFactory: DataSource.Factory = VideoCacheManager.getInstance(activity)?.let {
            // Cache-backed reads go to HTTP with userAgent for data not already in the cache.
            CacheDataSourceFactory(
                it,
                DefaultHttpDataSourceFactory(userAgent)
            )
        } ?: DefaultDataSourceFactory(requireContext(), userAgent, null )
        when (type) {
            0 -> {
                // DASH
                val dashChunkSourceFactory = DefaultDashChunkSource.Factory(dataSourceFactory)
                // The chunk factory loads segments and the second factory loads the manifest; both
                // share the same cached or uncached reader.
                val mediaSource = DashMediaSource.Factory(dashChunkSourceFactory, dataSourceFactory)
                val builder = MediaItem.Builder()
                builder.setUri(uri)
                builder.setMimeType("application/dash+xml")
                return mediaSource.createMediaSource(builder.build())
            }
            2 -> {
                // HLS
                val mediaSource = HlsMediaSource.Factory(dataSourceFactory)
                // allow chunkless preparation
                mediaSource.setAllowChunklessPreparation(true)
                val builder = MediaItem.Builder()
                builder.setMimeType("application/x-mpegURL")
                builder.setUri(uri)
                return mediaSource.createMediaSource(builder.build())
            }
            // Code 4 and the default branch build the same progressive source, so an unrecognised
            // uri is still played as one progressive stream.
            4 -> {
                val builder = MediaItem.Builder()
                builder.setUri(uri)
                val mediaItem = builder.build()
                Objects.requireNonNull(mediaItem.playbackProperties)
                return ProgressiveMediaSource.Factory(dataSourceFactory, DefaultExtractorsFactory())
                    .setContinueLoadingCheckIntervalBytes(1048576)
                    .createMediaSource(mediaItem)
            }
            else -> {
                val builder = MediaItem.Builder()
                builder.setUri(uri)
                val mediaItem = builder.build()
                Objects.requireNonNull(mediaItem.playbackProperties)
                return ProgressiveMediaSource.Factory(dataSourceFactory, DefaultExtractorsFactory())
                    .setContinueLoadingCheckIntervalBytes(1048576)
                    .createMediaSource(mediaItem)
            }

        }
    }
    
    /**
     * No upper clamp: at 12000 ms this seeks to 17000 ms even past the end; with no player the
     * seek is skipped.
     */
    fun forward() {
        val time = (exoPlayer?.currentPosition ?: 0L) + MILLI_SEC_5
        exoPlayer?.seekTo(time)
    }
    
    fun pause() {
        // After the end, pausing rewinds to 0 but keeps isVideoEnded set, so the next play seeks
        // to 0 again.
        if (isVideoEnded) exoPlayer?.seekTo(0)
        exoPlayer?.playWhenReady = false
        exoPlayer?.playbackState
    }
    
    fun play() {
        // Clears the flag first so a later pause does not rewind again.
        if (isVideoEnded) {
            isVideoEnded = false
            exoPlayer?.seekTo(0)
        }
        exoPlayer?.playWhenReady = true
        exoPlayer?.playbackState
    }
    
    fun playVideoFromUri(uri: Uri, subtitleUrl: String?=null) {
        // A non-null subtitleUrl is attached as a side-loaded WebVTT track with no language; the
        // player turns the item into a source through the DefaultMediaSourceFactory from
        // setExoPlayer.
        val mediaItem = if(subtitleUrl != null) {
            val subtitle = MediaItem.Subtitle(Uri.parse(subtitleUrl), MimeTypes.TEXT_VTT, null)
            val builder = MediaItem.Builder()
            builder.setUri(uri)
            builder.setSubtitles(ImmutableList.of(subtitle))
            builder.build()
        } else {
            val builder = MediaItem.Builder()
            builder.setUri(uri)
            builder.build()
        }
        
        exoPlayer?.setMediaItem(mediaItem)
        // prepare starts loading but leaves playWhenReady as it was, false right after setup, so
        // play must follow to start playback.
        exoPlayer?.prepare()
    }
    
    fun releaseExoPlayer() {
	    // Stops and releases before dropping the reference; detaching the view last leaves its
	    // player null, so the next setPlayerView builds a fresh player.
	    exoPlayer?.stop()
	    exoPlayer?.playWhenReady = false
	    exoPlayer?.release()
	    exoPlayer = null
	    mPlayerView?.setPlayer(null)
	    trackSelector = null
    }

    fun rewind() {
        // Clamped at 0: at 3000 ms the target is -2000, so it seeks to 0.
        val time = (exoPlayer?.currentPosition ?: 0L) - MILLI_SEC_5
        exoPlayer?.seekTo(if (time < 0) 0L else time)
    }

    /**
     * Rebuilds all player state on each call and does not release a player already held in
     * exoPlayer, so release it first.
     */
    fun setExoPlayer(loop: Boolean = false) {
	    dataSourceFactory = ExoPlayerUtil.getDataSourceFactory( requireContext() )
	    trackSelectorParameters = DefaultTrackSelector.ParametersBuilder(/* context= */ requireContext()).build()
	    trackSelector = DefaultTrackSelector(
		    requireContext(),
		    AdaptiveTrackSelection.Factory()
	    )
	    val currentParameters = trackSelector!!.parameters
	    var updatedParameters: DefaultTrackSelector.Parameters? = null
	    if (currentParameters != null) {
		    val parametersBuilder = currentParameters.buildUpon()
		    parametersBuilder.clearVideoSizeConstraints()
		    updatedParameters = parametersBuilder.build()
	    }
	    trackSelector!!.setParameters(updatedParameters!!)
	    // The selector passed to the builder is this one, set to the default parameters built into
	    // trackSelectorParameters.
	    trackSelector = DefaultTrackSelector(requireContext() )
	    trackSelector!!.setParameters(trackSelectorParameters!!)
	    
	    // Throws NullPointerException if the helper returns null.
	    val video: RenderersFactory = ExoPlayerUtil.buildRenderersFactory(
		    requireContext(),
		    ExoPlayerUtil.useExtensionRenderers()
	    )!!
	    // Items given to setMediaItem become sources through this factory over the ExoPlayerUtil
	    // data source.
	    val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory!!)

	    val builder = SimpleExoPlayer.Builder(requireContext(), video)
	    builder.setMediaSourceFactory(mediaSourceFactory)
	    builder.setTrackSelector(trackSelector!!)
	    exoPlayer = builder.build()
	    
	    exoPlayer!!.volume = 1f
	    // The player starts paused; play sets playWhenReady.
	    exoPlayer?.playWhenReady = false
	    // repeat mode: 2 repeats all, 0 is off
	    if (loop) {
            exoPlayer?.repeatMode = 2
        }else {
            exoPlayer?.repeatMode = 0
            
        }
	    // resize mode 4 zooms the video to fill the view
	    mPlayerView?.setResizeMode(4);
        // wake mode 2 keeps the device and network awake while playing
        exoPlayer?.setWakeMode(2)
	    mPlayerView?.setPlayer(exoPlayer)
        // Subtitle text size is a fraction of the view's height, here about a thirtieth.
        mPlayerView?.subtitleView?.setFractionalTextSize(0.0333f)
    }

    fun setPlayerView(playerView: PlayerView, loop: Boolean = false) {
	    // Accepts a view only while the stored one is absent or has no player; otherwise
	    // playerView and loop are ignored and the existing player stays.
	    if (mPlayerView?.getPlayer() == null) {
		    mPlayerView = playerView
		    setExoPlayer(loop)
	    }
    }

	fun hideSubtitle() {
		// Changes only the view's visibility; the player and its text track are not touched.
		mPlayerView?.subtitleView?.isVisible = false
	}
    
    /**
     * False while there is no player.
     */
    fun isPlaying(): Boolean = exoPlayer?.isPlaying ?: false

    /** The property form the video fragments use. */
    val isPlaying: Boolean
        /**
         * JvmName gives this getter its own JVM name, since isPlaying() already takes that
         * signature.
         */
        @JvmName("isPlayingValue") get() = isPlaying()
    
    fun showSubtitle() {
	    mPlayerView?.subtitleView?.isVisible = true
        
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun setVolume(volume: Float) {
        // Passed straight to the player with no range check here; skipped while exoPlayer is null.
        exoPlayer?.volume = volume
    }


}
