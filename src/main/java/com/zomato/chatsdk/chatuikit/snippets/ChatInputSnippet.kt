package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.chat.input.MessageInputSnippetColors
import app.chat.model5.ReplyData
import app.chat.ui.InputTextWatcher2
import app.theme.AppHelper
import com.elsator.android.R

/**
 * The chat's main composer: a left button that opens the attachment choices, the text field, and a
 * right icon that sends the text or, while audio is allowed, records a voice message. The row of
 * attachment icons above the field is filled by the chat screen.
 */
class ChatInputSnippet @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
) : BaseTicketInputSnippet(ctx, attrs) {

    enum class RightIconType { AUDIO_ICON, SEND_ICON }

    /** What the chat screen does with the composer's buttons. */
    interface ChatInputInteraction : ChatInputProtocol {
        fun sendTextWithIcon(textMessage: String, reply: ReplyData?, iconType: RightIconType)
        fun onLeftButtonClicked(textMessage: String, reply: ReplyData?)
    }

    private val leftButton: TextView? = findViewById(R.id.input_left_button)
    private val rightIcon: TextView? = findViewById(R.id.input_right_icon)

    /** The attachment icons the chat screen adds, their size in pixels and their default colour. */
    val attachmentLayout: LinearLayout? = findViewById(R.id.input_attachment_layout)
    val attachmentIconSize: Int = resources.getDimensionPixelSize(R.dimen.size_36)
    val attachmentIconColorRes: Int = R.color.sushi_grey_700

    private var isInputValid = false

    var rightIconType: RightIconType = RightIconType.SEND_ICON
        set(value) {
            field = value
            applyRightIcon()
        }

    init {
        inputField?.addTextChangedListener(InputTextWatcher2(this))
        leftButton?.setOnClickListener {
            (interaction as? ChatInputInteraction)?.onLeftButtonClicked(inputText.orEmpty().trim(), replyData)
        }
        rightIcon?.setOnClickListener {
            val chatInteraction = interaction as? ChatInputInteraction ?: return@setOnClickListener
            val type = rightIconType
            // Text is sent only when it passes validation; the audio icon always opens the recorder.
            if (type == RightIconType.SEND_ICON && !isInputValid) return@setOnClickListener
            chatInteraction.sendTextWithIcon(inputText.orEmpty().trim(), replyData, type)
            if (type == RightIconType.SEND_ICON) clearInput()
        }
        applyRightIcon()
    }

    override fun getLayoutId(): Int = R.layout.layout_chat_input_snippet

    fun setLeftButtonVisibility(isVisible: Boolean) {
        leftButton?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /** Audio can replace the send icon only where there is a right icon and media isn't required. */
    fun canShowAudioIcon(): Boolean = rightIcon != null && !isMediaMandatory

    /**
     * The send icon is usable only for valid text, non-empty unless shouldEnableInputWhenTextFieldEmpty;
     * the audio icon always is. Called after each edit, so the typed text is validated again here.
     */
    fun updateEmptyState(isEmpty: Boolean) {
        isInputValid = validateInput(inputEnabled, templateProcessed)
        val enabled = rightIconType == RightIconType.AUDIO_ICON || ((!isEmpty || shouldEnableInputWhenTextFieldEmpty) && isInputValid)
        rightIcon?.isEnabled = enabled
        rightIcon?.alpha = if (enabled) 1f else 0.4f
    }

    override fun onInputValidated(isValid: Boolean) {
        isInputValid = isValid
        updateEmptyState(inputText.isNullOrBlank())
    }

    override fun setColorConfig(colors: MessageInputSnippetColors?) {
        super.setColorConfig(colors)
        val context = context
        AppHelper.resolveColor(context, colors?.leftIconTextColor ?: colors?.leftIconColor)?.let { leftButton?.setTextColor(it) }
        AppHelper.resolveColor(context, colors?.rightIconColor)?.let { rightIcon?.setBackgroundColor(it) }
        AppHelper.resolveColor(context, colors?.rightIconTextColor)?.let { rightIcon?.setTextColor(it) }
    }

    private fun applyRightIcon() {
        val icon = rightIcon ?: return
        icon.text = resources.getString(
            if (rightIconType == RightIconType.AUDIO_ICON) R.string.chat_sdk_audio else R.string.chat_sdk_send
        )
        updateEmptyState(inputText.isNullOrBlank())
    }
}
