package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.alert.data.ColorData
import app.chat.input.MessageInputSnippetColors
import app.chat.input.MessageInputSnippetUiConfig
import app.chat.model.AttachmentType
import app.chat.model5.ReplyData
import app.snippet2.bindTextData
import app.theme.AppHelper
import app.ui.label.LabelSpec
import app.ui.label.RichTextData
import com.elsator.android.R
import com.zomato.chatsdk.chatuikit.atoms.ChatInputTextField
import com.zomato.ui.atomiclib.atom.ZTextView

/** The scrambled name the chat screen holds the active input under. */
typealias b = BaseTicketInputSnippet

/**
 * The chat's text composer: an edit text with a reply preview above it and the typing indicator,
 * switch-participant note and bottom text below it, laid out by the subclass's getLayoutId().
 * Subclasses add their send controls and decide, in validateInput, when the input may be sent.
 */
abstract class BaseTicketInputSnippet @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(ctx, attrs) {

    /** Calls that go from the input to the chat screen. */
    interface ChatInputProtocol {
        fun sendText(textMessage: String, reply: ReplyData?)
        fun sendFile(iconType: AttachmentType, textMessage: String, reply: ReplyData?)
        fun onTypingStatusChanged(status: TypingStatus)
    }

    /** The user's own typing, published to the other participants. */
    enum class TypingStatus { START, END }

    var interaction: ChatInputProtocol? = null
    var messageInputBoxColors: MessageInputSnippetColors? = null
    var isMediaMandatory: Boolean = false

    /** Audio takes the send button's place while the text field is empty. */
    var isAudioEnabled: Boolean = false

    /** Keeps the input sendable with an empty text field. */
    var shouldEnableInputWhenTextFieldEmpty: Boolean = false

    /** The typing indicator config: whether it is on, how long another's "start" shows, and how often our own is published. */
    var typingIndicatorEnabled: Boolean = false
    var typingIndicatorTimeoutMs: Long = 2_000L
    var typingPublishThrottleMs: Long = 1_200L

    var replyData: ReplyData? = null
        private set
    private var inputHint: String? = null
    private var participantsData: RichTextData? = null
    private var inputConfig: MessageInputSnippetUiConfig? = null
    protected var inputEnabled = true
    protected var templateProcessed = true
    private var lastTypingPublishedAt = 0L

    init {
        orientation = VERTICAL
        inflate(ctx, getLayoutId(), this)
    }

    val inputField: ChatInputTextField? = findViewById(R.id.input_text_field)
    private val inputTextArea: View? = findViewById(R.id.input_text_area)
    private val replyContainer: View? = findViewById(R.id.reply_container)
    private val replyOwnerText: TextView? = findViewById(R.id.reply_owner_text)
    private val replyMessageText: TextView? = findViewById(R.id.reply_message_text)
    private val replyCloseIcon: TextView? = findViewById(R.id.reply_close_icon)
    val typingIndicatorText: ZTextView = findViewById(R.id.typing_indicator_text)
    val typingIndicatorContainer: View? = findViewById(R.id.typing_indicator_container)
    val bottomTextView: ZTextView? = findViewById(R.id.input_bottom_text)
    private val charCountText: TextView? = findViewById(R.id.input_char_count)
    private val switchParticipantContainer: View? = findViewById(R.id.switch_participant_container)
    private val switchParticipantText: ZTextView? = findViewById(R.id.switch_participant_text)

    /** Hides another participant's typing indicator once its "start" has not been repeated in time. */
    val hideTypingIndicator = Runnable { typingIndicatorContainer?.visibility = View.GONE }

    val inputText: String?
        get() = inputField?.text?.toString()

    init {
        applyLineLimits()
        replyCloseIcon?.setOnClickListener { setReplyContainer(null) }
        inputField?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                publishTypingStatus(s.isNullOrEmpty())
                updateCharCount()
                updateInputState()
            }
        })
    }

    abstract fun getLayoutId(): Int

    open fun getMinLinesForInputSnippet(): Int = 1

    open fun getMaxLinesForInputSnippet(): Int = 4

    fun getInputTextArea(): View? = inputTextArea ?: inputField

    fun getParticipantsData(): RichTextData? = participantsData

    fun getInputHint(): String? = inputHint

    /** Text passes when the input is enabled, the template is processed and the text is within the limit and not blank (or may be empty). */
    open fun validateInput(isSelected: Boolean, isTemplateProcessed: Boolean): Boolean {
        val text = inputText.orEmpty().trim()
        val limit = inputConfig?.chatLimit
        val withinLimit = limit == null || limit <= 0 || text.length <= limit
        return isSelected && isTemplateProcessed && withinLimit &&
                (text.isNotEmpty() || shouldEnableInputWhenTextFieldEmpty)
    }

    /** Called with validateInput's result each time the input state is recomputed. */
    protected open fun onInputValidated(isValid: Boolean) = Unit

    /** Enables or disables the input and re-validates it; without arguments the last state is kept. */
    fun updateInputState(isInputEnabled: Boolean = inputEnabled, isTemplateProcessed: Boolean = templateProcessed) {
        inputEnabled = isInputEnabled
        templateProcessed = isTemplateProcessed
        inputField?.isEnabled = isInputEnabled
        onInputValidated(validateInput(isInputEnabled, isTemplateProcessed))
    }

    /** Re-applies the line limits and hint and re-validates; subclasses add what a refresh resets. */
    open fun refreshInputState() {
        applyLineLimits()
        inputHint?.let { setInputHintText(it) }
        updateInputState()
    }

    open fun setColorConfig(colors: MessageInputSnippetColors?) {
        messageInputBoxColors = colors
        val context = context
        fun ColorData?.resolve(): Int? = AppHelper.resolveColor(context, this)
        colors?.bgColor.resolve()?.let { setBackgroundColor(it) }
        colors?.inputBgColor.resolve()?.let { inputField?.setBackgroundColor(it) }
        colors?.textColor.resolve()?.let { inputField?.setTextColor(it) }
        colors?.placeholderColor.resolve()?.let { inputField?.setHintTextColor(it) }
        colors?.replyMessageOwnerColor.resolve()?.let { replyOwnerText?.setTextColor(it) }
        colors?.replyMessageColor.resolve()?.let { replyMessageText?.setTextColor(it) }
        colors?.replyCrossIconColor.resolve()?.let { replyCloseIcon?.setTextColor(it) }
        updateInputState()
    }

    fun setMessageInputBoxConfigs(config: MessageInputSnippetUiConfig?) {
        inputConfig = config
        val limit = config?.chatLimit
        inputField?.filters = if (limit != null && limit > 0) arrayOf(InputFilter.LengthFilter(limit)) else arrayOf()
        updateCharCount()
        refreshInputState()
    }

    fun setBottomText(text: LabelSpec?) {
        bottomTextView.bindTextData(text)
    }

    fun setInputHintText(hint: String?) {
        inputHint = hint
        val field = inputField ?: return
        field.hint = hint
        // Shortened to one line once the field has its width.
        field.post { field.setHintTextInOneLine(hint.orEmpty()) }
    }

    fun setText(text: String) {
        inputField?.setText(text)
        inputField?.setSelection(inputField.text?.length ?: 0)
    }

    /** Empties the text and the reply preview after a send, then refreshes the input. */
    fun clearInput() {
        inputField?.setText("")
        setReplyContainer(null)
        refreshInputState()
    }

    /** Shows the message being replied to above the input; null removes it. */
    fun setReplyContainer(data: ReplyData?) {
        replyData = data
        replyContainer?.visibility = if (data == null) View.GONE else View.VISIBLE
        replyOwnerText?.text = data?.sender?.ownerName?.text.orEmpty()
        replyMessageText?.text = data?.message?.text.orEmpty()
        updateInputState()
    }

    fun setBaseMessageInputInteraction(interaction: ChatInputProtocol?) {
        this.interaction = interaction
    }

    fun setMediaMandatoryToSendMessageConfig(isMandatory: Boolean) {
        isMediaMandatory = isMandatory
        updateInputState()
    }

    fun setAudioWhenTextFieldEmpty(isAudio: Boolean) {
        isAudioEnabled = isAudio
        updateInputState()
    }

    /** The note about who the message goes to; blank data hides it. */
    fun setSwitchParticipantData(data: RichTextData?) {
        participantsData = data
        switchParticipantText?.text = data?.text.orEmpty()
        setSwitchParticipantsVisibility(!data?.text.isNullOrBlank())
    }

    fun hideSwitchParticipantData() {
        setSwitchParticipantsVisibility(false)
    }

    fun setSwitchParticipantsVisibility(isVisible: Boolean) {
        switchParticipantContainer?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun applyLineLimits() {
        val field = inputField ?: return
        val min = inputConfig?.minInputLines ?: getMinLinesForInputSnippet()
        val max = inputConfig?.maxInputLines ?: getMaxLinesForInputSnippet()
        if (max > 0) field.maxLines = max
        if (min > 0) field.minLines = minOf(min, if (max > 0) max else min)
    }

    private fun updateCharCount() {
        val limit = inputConfig?.chatLimit
        val show = inputConfig?.shouldShowCharCount == true && limit != null && limit > 0
        charCountText?.visibility = if (show) View.VISIBLE else View.GONE
        if (show) charCountText?.text = "${inputText.orEmpty().length}/$limit"
    }

    private fun publishTypingStatus(isEmpty: Boolean) {
        if (!typingIndicatorEnabled) return
        if (isEmpty) {
            lastTypingPublishedAt = 0L
            interaction?.onTypingStatusChanged(TypingStatus.END)
            return
        }
        val now = System.currentTimeMillis()
        if (now - lastTypingPublishedAt >= typingPublishThrottleMs) {
            lastTypingPublishedAt = now
            interaction?.onTypingStatusChanged(TypingStatus.START)
        }
    }
}
