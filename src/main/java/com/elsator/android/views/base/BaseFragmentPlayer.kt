package com.elsator.android.views.base

import android.net.Uri
import android.os.Bundle
import androidx.core.view.isVisible
import com.google.android.exoplayer2.RenderersFactory as j1_2
import com.google.android.exoplayer2.SimpleExoPlayer as l1_2
import com.google.android.exoplayer2.MediaItem as o0_2
import c3.p_2
import com.google.android.exoplayer2.util.Util as k0_2
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.MediaSource as i_2
import com.google.android.exoplayer2.source.n_2
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.g_2
import com.google.common.collect.u
import com.elsator.android.R
import com.elsator.android.manager.VideoCacheManager
import com.elsator.android.utils.ExoPlayerUtil
import java.io.File
import java.util.Objects
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector as f_2

open class BaseFragmentPlayer : BaseFragment() {
	
	var mPlayerView: PlayerView? = null
	private var downloadDirectory: File? = null
	
	var exoPlayer: l1_2? = null
	private var dataSourceFactory: com.google.android.exoplayer2.upstream.a_2.a_3? = null
	private var downloadCache: Cache? = null
	var isListenerAdded = false
	
	private var databaseProvider: f3.a_2? = null
	var isVideoEnded = false
	
	private var trackSelector: f_2? = null
	private var trackSelectorParameters: f_2.c_2? = null
	
	private var httpDataSourceFactory: HttpDataSource.b_2? = null
	private val DOWNLOAD_CONTENT_DIRECTORY = "downloads"
	
	private val MILLI_SEC_5 = 5000L
	var repeatModeOff = true
	
    /**
     * Builds a media source for the given uri, reading through the video cache when one is available.
     */
    private fun buildMediaSource(uri : Uri, userAgent: String?) : i_2 {
        // The returned code picks the branch below: 0 builds a DASH source, 2 an HLS source, and 4
        // or any other value the same n_2 source.
        val type = k0_2.G(uri)
        // A path string that names an existing file takes this branch, skipping the video cache
        // and the type switch; content and network uris never match a file, so they fall through.
        if (File(uri.toString()).exists()){ //check for local or network media path
            val dataSourceFactory = com.google.android.exoplayer2.upstream.d_2(requireContext(), k0_2.E(requireContext(), resources.getString(R.string.app_name)), /* listener= */ null)
            val mediaItem = o0_2.b(uri)
            // Throws NullPointerException here if mediaItem.b is null, before any n_2 is built.
            Objects.requireNonNull(mediaItem.b)
            return n_2(
                mediaItem,
                dataSourceFactory,
                p_2(j3.f_2(), 1 ),
                com.google.android.exoplayer2.drm.a_2().b(mediaItem),
                g_2(),
                1048576 );
        }

        // With no VideoCacheManager instance, reads go through an uncached d_2 factory carrying
        // the same user agent.
        val dataSourceFactory: com.google.android.exoplayer2.upstream.a_2.a_3 = VideoCacheManager.getInstance(activity)?.let {
            com.google.android.exoplayer2.upstream.cache.b_2(
                it,
                com.google.android.exoplayer2.upstream.f_2(userAgent)
            )
        } ?: com.google.android.exoplayer2.upstream.d_2(requireContext(), userAgent, null )
        when (type) {
            0 -> {
                // DASH
                val dashChunkSourceFactory = com.google.android.exoplayer2.source.dash.c_2.a_2(dataSourceFactory)
                val mediaSource = DashMediaSource.Factory(dashChunkSourceFactory, dataSourceFactory)
                val builder = o0_2.c_2()
                builder.b = uri
                builder.c = "application/dash+xml"
                return mediaSource.a(builder.a())
            }
            2 -> {
                // HLS
                val mediaSource = HlsMediaSource.Factory(dataSourceFactory)
                // allow chunkless preparation
                mediaSource.h = true
                val builder = o0_2.c_2()
                builder.c = "application/x-mpegURL"
                builder.b = uri
                return mediaSource.a(builder.a())
            }
            4 -> {
                val builder = o0_2.c_2()
                builder.b = uri
                val mediaItem = builder.a()
                Objects.requireNonNull(mediaItem.b)
                return n_2(
                    mediaItem,
                    dataSourceFactory,
                    p_2(j3.f_2(), 1 ),
                    com.google.android.exoplayer2.drm.a_2().b(mediaItem),
                    g_2(),
                    1048576
                )
            }
            else -> {
                val builder = o0_2.c_2()
                builder.b = uri
                val mediaItem = builder.a()
                Objects.requireNonNull(mediaItem.b)
                return n_2(
                    mediaItem,
                    dataSourceFactory,
                    p_2(j3.f_2(), 1 ),
                    com.google.android.exoplayer2.drm.a_2().b(mediaItem),
                    g_2(),
                    1048576
                )
            }

        }
    }
    
    fun forward() {
        // No upper clamp here; a position of 12000 ms becomes 17000. With no player the call below
        // is skipped anyway.
        val time = (exoPlayer?.T() ?: 0L) + MILLI_SEC_5
        exoPlayer?.a0(time)
    }
    
    fun pause() {
        // After the video has ended both paths reset to 0, but only play clears isVideoEnded, so a
        // play that follows this pause also restarts from 0.
        if (isVideoEnded) exoPlayer?.a0(0)
        exoPlayer?.u(false)
        exoPlayer?.x()
    }
    
    fun play() {
        if (isVideoEnded) {
            isVideoEnded = false
            exoPlayer?.a0(0)
        }
        exoPlayer?.u(true)
        exoPlayer?.x()
    }
    
    fun playVideoFromUri(uri: Uri, subtitleUrl: String?=null) {
        // A subtitle is attached only when a url is given, wrapped as a one-element list.
        val mediaItem = if(subtitleUrl != null) {
            val subtitle = o0_2.h_2(Uri.parse(subtitleUrl))
            val builder = o0_2.c_2()
            builder.b = uri
            builder.c(u.y(subtitle))
            builder.a()
        } else {
            val builder = o0_2.c_2()
            builder.b = uri
            builder.a()
        }
        
        exoPlayer?.d0(mediaItem)
        exoPlayer?.d()
    }
    
    /**
     * After this, exoPlayer is null, so every other method here becomes a no-op until
     * setPlayerView attaches a new one.
     */
    fun releaseExoPlayer() {
	    exoPlayer?.p0()
	    exoPlayer?.u(false)
	    exoPlayer?.i0()
	    exoPlayer = null
	    // Detaching the view lets the next setPlayerView pass its null-player check and build a
	    // fresh player.
	    mPlayerView?.setPlayer(null)
	    trackSelector = null
    }

    fun rewind() {
        // Clamped at zero, so a position of 3000 ms becomes 0 rather than -2000.
        val time = (exoPlayer?.T() ?: 0L) - MILLI_SEC_5
        exoPlayer?.a0(if (time < 0) 0L else time)
    }

    /**
     * Builds a new player on every call and attaches it to mPlayerView, so mPlayerView should be
     * set first.
     */
    fun setExoPlayer(loop: Boolean = false) {
	    dataSourceFactory = ExoPlayerUtil.getDataSourceFactory( requireContext() )
	    trackSelectorParameters = f_2.c_2(f_2.d_2(/* context= */ requireContext()))
	    trackSelector = f_2(
		    requireContext(),
		    y4.a_2.b_2()
	    )
	    val currentParameters = trackSelector!!.d.get()
	    var updatedParameters: f_2.c_2? = null
	    if (currentParameters != null) {
		    val parametersBuilder = f_2.d_2(currentParameters)
		    parametersBuilder.d()
		    updatedParameters = f_2.c_2(parametersBuilder)
	    }
	    trackSelector!!.h(updatedParameters!!)
	    trackSelector = f_2(requireContext() )
	    trackSelector!!.h(trackSelectorParameters!!)
	    
	    val video: j1_2 = ExoPlayerUtil.buildRenderersFactory(
		    requireContext(),
		    ExoPlayerUtil.useExtensionRenderers()
	    )!!
	    val mediaSourceFactory = com.google.android.exoplayer2.source.d_2(dataSourceFactory!!)

	    val builder = l1_2.a_2(requireContext(), video)
	    builder.b(mediaSourceFactory)
	    builder.c(trackSelector!!)
	    exoPlayer = builder.a()
	    
	    exoPlayer!!.o0(1f)
	    exoPlayer?.u(false)
	    // repeat mode: 2 repeats all, 0 is off
	    if (loop) {
            exoPlayer?.D(2)
        }else {
            exoPlayer?.D(0)
            
        }
	    // resize mode 4 zooms the video to fill the view
	    mPlayerView?.setResizeMode(4);
        // wake mode 2 keeps the device and network awake while playing
        exoPlayer?.n0(2)
	    mPlayerView?.setPlayer(exoPlayer)
        // The subtitle text size is about one thirtieth of the view height, since 0.0333 ≈ 1/30.
        mPlayerView?.subtitleView?.setFractionalTextSize(0.0333f)
    }

    fun setPlayerView(playerView: PlayerView, loop: Boolean = false) {
	    // Only takes effect while no player is attached; a call with a different view is ignored
	    // until releaseExoPlayer runs.
	    if (mPlayerView?.getPlayer() == null) {
		    mPlayerView = playerView
		    setExoPlayer(loop)
	    }
    }

	fun hideSubtitle() {
		mPlayerView?.subtitleView?.isVisible = false
	}
    
    fun isPlaying(): Boolean = exoPlayer?.y() ?: false

    /** The property form the video fragments use. */
    val isPlaying: Boolean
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
        exoPlayer?.o0(volume)
    }


}
