/*
 * Shows one video full screen and plays it in a loop with ExoPlayer, taking the address from the
 * intent extra "video_url". onCreate sets up the window and binding, then playVideo builds the
 * player, attaches it to the player view and starts loading. A state listener switches between the
 * loader and the progress bar. onStop releases the player and sets it to null, onStart builds a
 * new one when it is null, and onPause and onResume only change playWhenReady. Every extension
 * helper passes its source to playVideoFromUri, which chooses the data source and prepares the
 * player.
 */
package com.elsator.android.views

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.annotation.RawRes
import androidx.core.view.isVisible
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.elsator.android.databinding.ActivitySimpleVideoPlayBinding
import com.elsator.android.views.base.BaseActivity
import java.io.File

class SimpleVideoPlayActivity : BaseActivity() {

    var videoUrl: String? = null
    private var player: SimpleExoPlayer? = null

    private lateinit var binding: ActivitySimpleVideoPlayBinding

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lays the content out behind the system bars; together with the transparent status bar
        // below, the video can reach the top edge, and the screen stays on while this window is
        // shown.
        window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.statusBarColor = android.graphics.Color.TRANSPARENT

        binding = ActivitySimpleVideoPlayBinding.inflate(layoutInflater)
        setContentView(binding.root)

        videoUrl = intent.getStringExtra("video_url")

        binding.back?.setOnClickListener {
            onBackPressed()
        }

        playVideo()

    }

    private fun playVideo() {

        // The four values are, in order: keep at least 50 s buffered, at most 60 s, need 2.5 s
        // before playback first starts, and need 5 s to resume after a rebuffer.
        val loadControl = DefaultLoadControl.Builder().apply {

            // The minimum duration of media that the player will attempt to ensure is buffered at all times, in milliseconds.
            setBufferDurationsMs(50000, 60000, 2500, 5000)

        }.build()

        player =
            SimpleExoPlayer.Builder(
                this,
                DefaultRenderersFactory(this),
                DefaultExtractorsFactory()
            )
                .setLoadControl(loadControl)
                .setTrackSelector(DefaultTrackSelector(this))
                .build()

        binding.playerView?.player = player
        binding.playerView?.showController()
        // With no user input, the controller hides again after 2000 ms.
        binding.playerView?.controllerShowTimeoutMs = 2000
        binding.playerView?.setControllerAutoShow(true)

        player?.volume = 1F
        player?.playWhenReady = true
        player?.repeatMode = Player.REPEAT_MODE_ALL
        // No cache is passed, so playVideoFromUri takes the DefaultDataSourceFactory branch rather
        // than using the companion cache.
        player?.playVideoFromUrl(this, videoUrl!!, null)

        player?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {}

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {

                Log.d("onPlayerStateChanged", playbackState.toString())

                when (playbackState) {
                    Player.STATE_BUFFERING -> {
                        binding.videoLoader?.isVisible = true
                        binding.videoProgress?.isVisible = false
                    }
                    Player.STATE_IDLE -> {}
                    Player.STATE_READY -> {
                        binding.videoLoader?.isVisible = false
                        binding.videoProgress?.isVisible = true
                        // Duration is in milliseconds, so a 90 s clip gives the progress bar a max
                        // of 90000; 0 is used when the player is null.
                        binding.videoProgress?.max = player?.duration?.toInt() ?: 0
                    }
                }
            }
        })


    }

    override fun onStart() {
        super.onStart()
        // On first launch onCreate has already built the player, so this does nothing; after
        // onStop has nulled it, a new player loads the video from the start.
        if (player == null) playVideo()
    }

    override fun onPause() {
        super.onPause()
        // Only playWhenReady changes, so the player keeps its position and its buffer until onStop
        // releases it.
        pause()
    }

    override fun onResume() {
        super.onResume()
        play()
    }

    /**
     * The player is released and set to null here; onStart() creates it again. Until then,
     * play() and pause() calls do nothing because of the null-safe calls.
     */
    override fun onStop() {
        super.onStop()

        player?.apply {
            stop()
            if (isPlaying) playWhenReady = false
            release()
        }
        player = null
        // Detaches the view so it does not hold on to the released player.
        binding.playerView?.player = null

    }

    fun pause() {
        player?.apply {
            playWhenReady = false
            playbackState
        }
    }

    fun play() {
        player?.apply {
            playWhenReady = true
            playbackState
        }
    }

    fun SimpleExoPlayer.playVideoFromUri(
        context: Context,
        uri: Uri,
        cache: Cache? = null
    ) {

        // A cache wraps an HTTP-only upstream, so that branch suits network URLs; the default
        // factory also serves file, raw resource and content URIs, which playRawVideo and
        // playVideoFile depend on.
        val dataSourceFactory: DataSource.Factory =
            cache?.let {
                CacheDataSourceFactory(
                    it,
                    DefaultHttpDataSourceFactory(getUserAgent(context))
                )
            } ?: run {

                DefaultDataSourceFactory(
                    context,
                    getUserAgent(context),
                    null
                )
            }


        val mediaSource = ProgressiveMediaSource.Factory(
            dataSourceFactory,
            DefaultExtractorsFactory()
        ).createMediaSource(MediaItem.Builder().setUri(uri).build())

        setMediaSource(mediaSource)
        // prepare() starts loading; because playWhenReady is already true, playback starts once
        // enough is buffered.
        prepare()
    }

    @Suppress("SpellCheckingInspection")
    @Throws(
        RawResourceDataSource.RawResourceDataSourceException::class
    )
    fun SimpleExoPlayer.playRawVideo(context: Context, @RawRes resId: Int) {
        playVideoFromUri(context, RawResourceDataSource.buildRawResourceUri(resId))
    }

    fun SimpleExoPlayer.playVideoFile(context: Context, file: File) {
        playVideoFromUri(context, Uri.fromFile(file))
    }

    fun SimpleExoPlayer.playVideoFromUrl(
        context: Context,
        url: String,
        cache: Cache? = null
    ) {
        playVideoFromUri(context, Uri.parse(url), cache)
    }

    companion object {

        /**
         * 20 × 1024 × 1024 = 20971520 bytes.
         */
        const val MAX_PREVIEW_CACHE_SIZE_IN_BYTES: Long = 20 * 1024 * 1024L
        var cache: Cache? = null

        @JvmStatic
        fun getUserAgent(context: Context): String {
            val packageManager = context.packageManager
            // The label is read from the app's own manifest entry, so the lookup is for this
            // package.
            val appName = packageManager.getPackageInfo(context.packageName, 0).applicationInfo!!.loadLabel(
                packageManager
            ).toString()
            // Util.getUserAgent combines this name with the app version, the Android release and
            // the ExoPlayer library version.
            return Util.getUserAgent(context, appName)
        }
    }

}
