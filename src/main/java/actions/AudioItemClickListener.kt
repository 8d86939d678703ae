/*
 * Turns clicks on an audio attachment's buttons into calls on the holder's form interaction or
 * playback view model. Each click reads the holder's audioItemData and callbacks at click time, so
 * a rebound holder acts on its current item. Upload and removal both need item data, callbacks and
 * a non-null form field id, and skip silently if any is missing.
 */
package actions

import android.view.View
import app.chat.model5.LocalMediaItemData
import app.chat.model5.MediaType
import com.zomato.chatsdk.chatuikit.molecules.FormEventInteraction

/**
 * One listener class serves three buttons, chosen by action: 0 asks for the audio item's upload again,
 * 1 removes it, any other value plays or pauses it.
 */
class AudioItemClickListener(private val owner:MediaViewHolder, private val action:Int):View.OnClickListener{
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val data = owner.audioItemData
                if (data != null) {
                    val callbacks = owner.callbacks
                    if (callbacks != null) {
                        // The callbacks must be a FormEventInteraction; any other type makes this
                        // cast throw ClassCastException.
                        val inputField = (callbacks as FormEventInteraction).mediaInputField
                        val fieldId = inputField.formData?.id
                        if (fieldId != null) {
                            inputField.interaction?.onMediaUploadRequested(fieldId, data)
                        }
                    }
                }
            }
            1 -> {
                // Pausing comes before the removal callback, so playback has stopped by the time
                // the item is reported gone.
                owner.viewModel?.pausePlayback()
                val data = owner.audioItemData
                if (data != null) {
                    val callbacks = owner.callbacks
                    if (callbacks != null) {
                        val inputField = (callbacks as FormEventInteraction).mediaInputField
                        val fieldId = inputField.formData?.id
                        if (fieldId != null) {
                            // The removal is reported as a fresh LocalMediaItemData built from the
                            // item's id, uri, duration and name and typed AUDIO; fieldId only
                            // gates the call.
                            inputField.interaction?.onMediaRemoved(LocalMediaItemData(data.fileId, data.uri, false, data.duration, data.fileName, null, MediaType.AUDIO, null, null))
                        }
                    }
                }
            }

            else -> {
                // Plays or pauses only while a lifecycle owner is attached.
                if (owner.lifecycleOwner != null) {
                    owner.viewModel?.togglePlayback()
                }
            }
        }
    }


}
