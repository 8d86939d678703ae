/*
 * Plays one HLS stream on a test screen through one of two player views, chosen by whether
 * playerView1 is visible. onCreate hides playerView1 and shows playerView, so every lifecycle
 * check takes the playerView branch. That branch uses loadMedia and play, pauses through its
 * player's playWhenReady, and releases the view in onDestroy. The other branch builds an ExoPlayer
 * capped to SD, with no repeat, cropping to fit and a PlayerStateLogger attached. A one-second
 * main-looper interval is added to the inherited rxDisposable.
 */
package com.elsator.android.views

import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.core.view.isVisible
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.container.BasePaymentActivity
import com.elsator.android.databinding.ActivityVideoTestBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import ui.PlayerStateLogger

class VideoTestActivity : BasePaymentActivity() {
    var player: ExoPlayer? = null
    /**
     * No locking is used; it is first touched by setContentView in onCreate, on the main thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityVideoTestBinding.inflate(layoutInflater)
    }

    val playerListener = PlayerStateLogger()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.playerView1.visibility = View.GONE
        binding.playerView.visibility = View.VISIBLE
        binding.button.setOnClickListener { }

        // isVisible reads the view's own visibility flag, which was just set to GONE, so this is
        // false and the else branch runs.
        if (binding.playerView1.isVisible) {
            val builder = ExoPlayer.Builder(this)
            player = builder.build()
            binding.playerView1.player = player

            player?.apply {
                // Caps track selection to standard-definition video sizes before any media is set.
                trackSelectionParameters = trackSelectionParameters
                    .buildUpon()
                    .setMaxVideoSizeSd()
                    .build()
                repeatMode = Player.REPEAT_MODE_OFF
                videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
            }

            val mediaItem =
                MediaItem.Builder()
                    .setUri("https://media.example/adaptive-stream/00022dc1-fe56-44ea-8a59-a9d3568fcf2b/00022dc1-fe56-44ea-8a59-a9d3568fcf2b.m3u8")
                    .build()

            player?.setMediaItem(mediaItem)
            player?.playWhenReady = true
            player?.addListener(playerListener)
            // prepare comes after setMediaItem and addListener, so the logger sees the first state
            // changes.
            player?.prepare()
        } else {
            binding.playerView.loadMedia(
                Uri.parse("https://media.example/adaptive-stream/00022dc1-fe56-44ea-8a59-a9d3568fcf2b/00022dc1-fe56-44ea-8a59-a9d3568fcf2b.m3u8")
            )
            binding.playerView.play()
        }

        // The first tick arrives after one second, then one every second. Ticks are observed on
        // the main looper, so views can be read safely inside the callback.
        rxDisposable.add(
            Observable.interval(1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper()))
                .subscribeOn(AndroidSchedulers.from(Looper.getMainLooper()))
                .subscribe(
                    {
                        if (binding.playerView1.isVisible)
                            player?.let {
                            } else {
                            binding.playerView.player?.let {
                            }
                        }
                    }, {})
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        if (binding.playerView1.isVisible)
            // release returns Unit, which is non-null, so the also block always clears player
            // after a release.
            player?.let {
                it.currentPosition
                it.currentMediaItemIndex
                it.playWhenReady
                it.removeListener(playerListener)

                it.release()
            }?.also { player = null }
        else
            binding.playerView.release()
    }

    override fun onPause() {
        super.onPause()

        // The branch mirrors onCreate's choice. Pausing only clears playWhenReady, so the player
        // keeps its position and buffered media.
        if (binding.playerView1.isVisible)
            player?.playWhenReady = false
        else
            binding.playerView.player?.let {
                it.playWhenReady = false
            }
    }

    override fun onResume() {
        super.onResume()

        if (binding.playerView1.isVisible)
            // For the visible view, play() restarts playback after onPause.
            player?.playWhenReady = true
        else
            binding.playerView.play()
    }
}
