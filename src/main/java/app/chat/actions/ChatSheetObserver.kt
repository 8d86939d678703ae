/*
 * Updates the audio bottom sheet's player views from observed values, with the integer action code
 * choosing which value this observer handles. Code 0 shows a time string, and code 1 animates the
 * seek bar to a progress value. Code 2 switches the play, stop and progress indicators for a
 * playback state, and any other code sets the seek bar maximum. Values arrive untyped and are cast
 * to the type each code expects.
 */
package app.chat.actions

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import app.resources.AppGlobals
import com.elsator.android.R
import com.zomato.chatsdk.activities.AudioBottomSheetFragment
import androidx.lifecycle.Observer as ChangeObserver

class ChatSheetObserver(private val host: AudioBottomSheetFragment, private val action: Int) : ChangeObserver<Any?>{
    override fun onChanged(value: Any?) {
        when (action){
            0 -> {
                host.playingTime?.apply { text = value as String? }
                return
            }
            1 -> {
                host.apply {
                    val progress: Int? = value as Int?
                    if (progress != null && progress != 0) {
                        playerSeekBar?.let {
                            // Otherwise the bar's progress property animates linearly over 300 ms
                            // from its current value to the new one.
                            ObjectAnimator.ofInt(it, "progress", progress!!).apply {
                                duration = 300 // 0.3 seconds
                                interpolator = LinearInterpolator()
                                val listener = ProgressResetListener(this@ChatSheetObserver.host, it)
                                addListener(listener)
                            }.start()

                            playerSeekBar?.clearAnimation()
                        }

                    } else {
                        playerSeekBar?.apply { setProgress(0) }
                    }
                }
                return
            }
            2 -> {
                host.apply {
                    val state = value as Int?
                    when (state) {
                        1 -> {
                            // State 1 shows the pause icon.
                            playButton?.apply { text = AppGlobals.getStringRes(R.string.icon_font_mer_pause) }
                            playButton?.apply { visibility = View.VISIBLE }
                            stopButton?.apply { visibility = View.GONE }
                            progressBar?.apply { visibility = View.GONE }
                        }

                        -2 -> {
                            // State -2 shows a download icon.
                            playButton?.apply { text = AppGlobals.getStringRes(R.string.icon_font_download) }
                            playButton?.apply { visibility = View.VISIBLE }
                            stopButton?.apply { visibility = View.GONE }
                            progressBar?.apply { visibility = View.GONE }
                        }

                        // State 99 hides the play button and shows the stop button and the
                        // progress bar.
                        99 -> {
                            playButton?.apply { text = AppGlobals.getStringRes(R.string.icon_font_square_box) }
                            playButton?.apply { visibility = View.GONE }
                            stopButton?.apply { visibility = View.VISIBLE }
                            progressBar?.apply { visibility = View.VISIBLE }
                        }

                        else -> {
                            // Any other state, including the -1 set on player reset, shows the
                            // play icon.
                            playButton?.apply { text = AppGlobals.getStringRes(R.string.icon_font_play) }
                            playButton?.apply { visibility = View.VISIBLE }
                            stopButton?.apply { visibility = View.GONE }
                            progressBar?.apply { visibility = View.GONE }
                        }
                    }
                    // The touch listener is replaced on each state change so that it carries the
                    // current state, which may be null.
                    this.playerSeekBar?.setOnTouchListener(ActionCodeTouchListener(state))
                }
                return
            }
            else -> {
                host.playerSeekBar?.apply {
                    // This code expects a non-null Int; a null or any other type fails the cast.
                    max = value as Int
                }
                return
            }
        }
    }
}
