/*
 * A compound chat input view that inflates its layout into itself and wires the mic and send
 * icons, text changes and the keyboard action to helper listeners. It starts a journey from the
 * typed text when a prompt is submitted. The listener holder must be set before submitPrompt does
 * anything, because while it is null a submission is silently ignored. The layout and the send
 * button both start disabled, and each setter swaps the background or icon to match its enabled
 * state.
 */
package com.elsator.android.views.homeFragment.learningjourney

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.elsator.android.R
import galleza.GalleZaEditorActionListener
import expert.prompts.ChatClickListener
import expert.prompts.ChatTextWatcher
import expert.prompts.FragmentHolder
import app.viewbinding.LearningJourneyChatEditTextBinding

@StabilityInferred(
    parameters = 0
)
class LearningJourneyChatEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

    var listener: FragmentHolder? = null

    val binding: LearningJourneyChatEditTextBinding =
        LearningJourneyChatEditTextBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Mic
        binding.micIv.setOnClickListener(ChatClickListener(this, 0))
        // Send button
        binding.sendIv.setOnClickListener(ChatClickListener(this, 1))
        binding.promptEt.addTextChangedListener(ChatTextWatcher(this))
        setLayoutEnabled(false)
        setSendButtonEnabled(false)
        binding.promptEt.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.promptEt.setRawInputType(InputType.TYPE_CLASS_TEXT)
        binding.promptEt.setOnEditorActionListener(GalleZaEditorActionListener(this, 1))
    }

    fun submitPrompt() {
        // An empty prompt shows a toast instead, while text made only of whitespace counts as
        // non-empty and is submitted.
        if (getEditTextText().length > 0) {
            listener?.fragment?.let {
                // The text is read again through the fragment's binding rather than from this
                // view, so this step relies on that binding's chatEditText being this same view.
                it.startJourney(it.binding.chatEditText.getEditTextText(), null, "text")
            }
        } else {
            listener?.fragment?.showToast("Please enter query first.", 0)
        }
    }

    fun getEditTextText(): String {
        return binding.promptEt.text.toString()
    }

    fun setLayoutEnabled(enabled: Boolean) {
        // This also sets isEnabled on the whole frame, which keeps the look and the enabled state
        // in step.
        isEnabled = enabled
        if (enabled) {
            setBackgroundResource(R.drawable.chat_edittext_focused_bg)
            return
        }
        setBackgroundResource(R.drawable.chat_edittext_unfocused_bg)
    }

    fun setSendButtonEnabled(enabled: Boolean) {
        binding.sendIv.isEnabled = enabled
        if (enabled) {
            binding.sendIv.setImageResource(R.drawable.lj_chat_send_enabled)
            return
        }
        binding.sendIv.setImageResource(R.drawable.lj_chat_send_disabled)
    }
}
