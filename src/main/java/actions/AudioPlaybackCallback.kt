/*
 * Reacts to playback changes for an audio attachment, as a function object whose action picks the
 * job. Action 0 receives the playing state: on 1 it refreshes visible audio rows, shows the pause
 * icon, loops the waveform and subscribes once to the view model's timeText; on any other value it
 * shows the play icon and rewinds and stops the waveform. Action 1 receives each time string and
 * passes it to showDuration.
 */
package actions

import android.view.animation.Animation
import app.chat.model5.AudioItemData
import livedata.LiveDataUtils
import app.resources.AppGlobals
import chat.adapters.AudioItemDelegate
import com.elsator.android.R
import com.zomato.chatsdk.chatuikit.molecules.FormEventInteraction

class AudioPlaybackCallback(private val owner:MediaViewHolder, private val action:Int):(Any?) -> Unit{
    /**
     * Remembers which timeText LiveData already has an observer, so later plays add no duplicate;
     * a different LiveData instance gets its own observer.
     */
    private var observedTimeText: Any? = null
    override fun invoke(p1: Any?) {
        val owner = owner
        when (action) {
            0 -> {
                val playButton = owner.playButton
                val  wave = owner.waveformView
                // A non-Int value makes this cast throw; null or any Int other than 1 takes the
                // stopped branch below.
                val progressIcon = p1 as Int?
                if (progressIcon == 1) {
                    val data = owner.audioItemData
                    if (data != null) {
                        val callbacks = owner.callbacks
                        if (callbacks != null) {
                            val widget = callbacks as FormEventInteraction
                            val recyclerView = widget.mediaInputField.mediaFilesRecycler
                            val adapter = widget.mediaInputField.mediaAdapter
                            // Only attached children are visited, so each visible row holding an
                            // AudioItemData gets a partial update carrying the now-playing item,
                            // and off-screen rows are left alone.
                            for (i in 0 until recyclerView.childCount) {
                                val position =
                                    recyclerView.getChildAdapterPosition(recyclerView.getChildAt(i))
                                if (adapter.getItem(position) is AudioItemData) {
                                    adapter.notifyItemChanged(position, AudioItemDelegate.Payload.PlayedAudioPayload(data))
                                }
                            }
                        }
                    }
                    playButton?.text = AppGlobals.getStringRes(R.string.icon_font_mer_pause)
                    wave?.repeatCount = Animation.INFINITE
                    wave?.playAnimation()
                    val liveData = owner.viewModel?.timeText
                    if (liveData != null && liveData !== observedTimeText) {
                        observedTimeText = liveData
                        // The first switch to playing adds an observer on timeText whose action 1
                        // sends each update to showDuration.
                        LiveDataUtils.observe(
                            liveData,
                            owner.lifecycleOwner,
                            ObserverDispatcher(
                                AudioPlaybackCallback(
                                    owner, 1
                                ),1))
                    }
                    // Returning here keeps the stopped-state reset below from undoing the playing
                    // state just set.
                    return
                }

                playButton?.text = AppGlobals.getStringRes(R.string.icon_font_play)
                wave?.setProgress(0f)
                wave?.pauseAnimation()
            }

            else -> owner.showDuration((p1 as String?)!!)
        }
    }

}
