package actions

import android.view.View
import com.zomato.chatsdk.chatuikit.molecules.FormEventInteraction

/**
 * One listener class serves three buttons, chosen by action: 0 reports a click on the audio item,
 * 1 removes it, any other value stops playback.
 */
class AudioItemClickListener(private val owner:MediaViewHolder, private val action:Int):View.OnClickListener{
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val data = owner.message
                if (data != null) {
                    val callbacks = owner.callbacks
                    if (callbacks != null) {
                        // The cast throws if callbacks is not a FormEventInteraction.
                        val inputField = (callbacks as FormEventInteraction).mediaInputField
                        val fieldId = inputField.inputData?.id
                        if (fieldId != null) {
                            inputField.interactionListener?.onAudioItemClicked(fieldId, data)
                        }
                    }
                }
            }
            1 -> {
                // Playback is paused before the removal is reported.
                owner.viewModel?.pausePlayback()
                val data = owner.message
                if (data != null) {
                    val callbacks = owner.callbacks
                    if (callbacks != null) {
                        val inputField = (callbacks as FormEventInteraction).mediaInputField
                        val fieldId = inputField.inputData?.id
                        if (fieldId != null) {
                            inputField.interactionListener?.onAudioItemRemoved(fieldId, data.id)
                        }
                    }
                }
            }

            else -> {
                // Stops only while a lifecycle owner is attached.
                if (owner.lifecycleOwner != null) {
                    owner.viewModel?.stopPlayback()
                }
            }
        }
    }


}
