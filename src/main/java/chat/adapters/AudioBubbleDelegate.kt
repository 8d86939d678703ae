/*
 * Binds audio message bubbles in the chat list, giving each created AudioPlayerView its own
 * AudioPlayerViewModel along with the fragment, lifecycle dispatcher and interaction listener
 * passed to the delegate. Full binds go through ChatDelegate. Partial updates arrive as payloads,
 * which bindWithPayloads reads one at a time to pause, stop or rebind the player inside an
 * existing view.
 */
package chat.adapters

import android.view.ViewGroup
import app.chat.model5.AudioBubbleData
import app.chat.ui.AudioPlayerView
import audio.player.AudioPlayerViewModel
import audio.player.PlayerControls
import app.chat2.ChatFragment
import app.chat.ui2.LifecycleCallbackDispatcher
import actions.BindableViewHolder

/**
 * Delegate for rendering audio message bubbles with a player view.
 * Creates an [AudioPlayerViewModel] for each [AudioPlayerView].
 */
class AudioBubbleDelegate(
    private val lifecycleOwner: ChatFragment,
    private val stateProvider: LifecycleCallbackDispatcher?,
    private val interactionListener: AudioPlayerView.Interaction?,
) : ChatDelegate<AudioBubbleData>(AudioBubbleData::class.java) {

    override fun create(parent: ViewGroup): BindableViewHolder<AudioBubbleData> {
        // A new model is made on every create call, so each holder's view keeps its own playback
        // state.
        val playerViewModel: AudioPlayerViewModel =
            AudioPlayerViewModel.Factory(unregister = true)
                .create(AudioPlayerViewModel::class.java)
        val itemView = AudioPlayerView(
            ctx = parent.context,
            viewModel = playerViewModel,
            fragment = lifecycleOwner,
            lifecycleCallbacks = stateProvider,
            interaction = interactionListener,
        )

        return BindableViewHolder<AudioBubbleData>(itemView, itemView)
    }

    override fun bindWithPayloads(children: AudioBubbleData, holder: BindableViewHolder<AudioBubbleData>?, payloads: List<Any>) {
        super.bindWithPayloads(children, holder, payloads)
        // Payloads are ignored unless the holder's secondary view is an AudioPlayerView.
        val audioPlayerView = (holder?.secondary as? AudioPlayerView) ?: return

        val playerViewModel: PlayerControls? = audioPlayerView.viewModel

        payloads.forEach {
            when (it) {
                is Payload.PlayedAudioPayload -> {
                    // Another bubble started playing: this one pauses unless it is the message
                    // that was played or has no model. return@forEach skips only this payload, not
                    // the rest of the list.
                    if (it.playedAudioData == audioPlayerView.currentMessage || playerViewModel == null) return@forEach
                    (playerViewModel as AudioPlayerViewModel).pausePlayback()
                }

                is Payload.PlaybackStopPayload -> {
                    (playerViewModel as AudioPlayerViewModel?)?.setFinished(success = false)
                }

                is Payload.BubbleUpdatePayload -> {
                    // Rebinds the view to the updated message, with autoPlay taking the payload's
                    // withTail flag.
                    audioPlayerView.bindMessage(message = it.updatedBubbleData, autoPlay = it.withTail)
                }
            }
        }
    }

    abstract class Payload {
        class PlayedAudioPayload(val playedAudioData: AudioBubbleData) : Payload()
        object PlaybackStopPayload : Payload()
        class BubbleUpdatePayload(val updatedBubbleData: AudioBubbleData, val withTail: Boolean) : Payload()
    }
}
