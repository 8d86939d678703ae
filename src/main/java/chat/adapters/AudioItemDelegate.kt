/*
 * Binds AudioItemData rows from an inflated layout into a MediaViewHolder that carries an
 * AudioPlayerViewModel. bind stores the item on the holder, prepares the media without starting
 * it, shows the formatted duration and toggles the upload overlay. bindWithPayloads pauses this
 * row when another audio item reports playback.
 */
package chat.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import audio.player.AudioPlayerViewModel
import app.chat.model5.AudioItemData
import app.chat.model5.UploadState
import app.chat.ui3.ChatDateFormatter
import app.ui.recycler.BaseItemBinder
import actions.MediaViewHolder
import com.zomato.chatsdk.chatuikit.molecules.FormEventInteraction
import com.elsator.android.R

/**
 * Handles the rendering of audio items.
 *
 * Inflates 'layout_audio_item.xml' and creates an [AudioPlayerViewModel]
 * for playback of the item.
 */
class AudioItemDelegate(
    private val chatActions: FormEventInteraction?,
    private val lifecycleOwner: LifecycleOwner?,
) : BaseItemBinder<AudioItemData, MediaViewHolder>(AudioItemData::class.java) {

    /**
     * Holds the model from the latest create call. Each holder gets that model at creation, and
     * later code reads it from holder.viewModel.
     */
    private var audioPlayer: AudioPlayerViewModel? = null

    override fun create(parent: ViewGroup): MediaViewHolder {
        audioPlayer = AudioPlayerViewModel.Factory(unregister = true)
            .create(AudioPlayerViewModel::class.java)

        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_audio_item, parent, false)
        return MediaViewHolder(
            view = view,
            interaction = chatActions,
            viewModel = audioPlayer,
            lifecycleOwner = lifecycleOwner,
        )
    }

    override fun bind(item: AudioItemData, holder: MediaViewHolder) {
        super.bind(item, holder)

        val uploadOverlay = holder.uploadOverlay
        val retryLayout = holder.retryLayout
        val uploadingText = holder.uploadingText

        holder.audioItemData = item
        // Prepares only when the item has a uri, and playOnPrepared is false so binding never
        // starts audio.
        item.uri?.let { holder.viewModel?.prepare(mediaUrl = it, playOnPrepared = false) }
        holder.showDuration(ChatDateFormatter.formatDuration(item.duration))

        // A non-null preview shows the overlay and returns early. For example, UPLOADING shows the
        // uploading text and hides retry, while any other state hides the text and shows retry.
        // With no preview the overlay is hidden.
        holder.audioItemData?.preview?.let {
            if (it == UploadState.UPLOADING) {
                uploadingText?.visibility = View.VISIBLE
                retryLayout?.visibility = View.GONE
            } else {
                uploadingText?.visibility = View.GONE
                retryLayout?.visibility = View.VISIBLE
            }
            uploadOverlay?.visibility = View.VISIBLE
            return
        }
        uploadOverlay?.visibility = View.GONE
    }

    override fun bindWithPayloads(item: AudioItemData, holder: MediaViewHolder?, payloads: List<Any>) {
        super.bindWithPayloads(item, holder, payloads)
        payloads.forEach {
            if (it is Payload.PlayedAudioPayload) {
                if (holder == null) return@forEach
                // The row that was just played keeps playing; any other row's player is paused.
                if (it.audioData == holder.audioItemData) return@forEach
                holder.viewModel?.pausePlayback()
            }
        }
    }

    abstract class Payload {
        class PlayedAudioPayload(val audioData: AudioItemData) : Payload()
    }
}
