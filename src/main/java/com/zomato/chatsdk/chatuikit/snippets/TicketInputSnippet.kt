/*
 * Extends the base ticket input with a reply button, an attachment view and a media preview field.
 * When showReplyButton is set, each refreshInputState hides the text area and attachments behind
 * the reply button, and tapping the button brings them back. setMediaPreviews stores the selected
 * media and refreshes the input state. validateInput uses that stored list to set the attachment
 * view's right button state and the message shown with it.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.elsator.android.R
import com.zomato.chatsdk.chatuikit.molecules.ChatMediaInputField
import com.zomato.ui.atomiclib.atom.ZButton
import app.chat.model.ChatMediaInputFieldData
import app.chat.model.AttachmentIconData
import java.util.ArrayList
import app.chat.model5.LocalMediaItemData
import app.chat.ui3.ChatUiUtils
import app.theme.AppHelper
import app.chat.input.MessageInputSnippetColors

class TicketInputSnippet @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null): BaseTicketInputSnippet(ctx, attrs) {

    /**
     * Null and empty both count as no media in validateInput.
     */
    var mediaItems: ArrayList<LocalMediaItemData>? = null
    private val replyButton: ZButton? = findViewById(R.id.reply_button)
    private val attachmentView: ChatInputAttachmentView? = findViewById(R.id.chat_input_attachment_view)
    private val mediaInputField: ChatMediaInputField? = findViewById(R.id.preview_layout)

    var showReplyButton: Boolean = true

    init {
        attachmentView?.setChatInputAttachmentViewInteraction(TicketInputAttachmentListener(this))
        mediaInputField?.setInteraction(TicketInputMediaListener(this))
        replyButton?.let {
            it.setBackgroundColor(AppHelper.getThemeColor(it.context))
            it.setOnClickListener {
                setInputVisibility(true)
            }
        }

        setColorConfig(messageInputBoxColors)
        updateInputState()
    }

    private val minLines = 3
    private val maxLines = 8

    /**
     * With media mandatory, only a non-empty media list is valid, and an empty one also sets the
     * mandatory-media message; otherwise one media item is enough, and with none the base text
     * check decides.
     */
    override fun validateInput(isSelected: Boolean, isTemplateProcessed: Boolean): Boolean {
        // Media is required when mandatory; otherwise media or valid text is enough
        val valid = if (isMediaMandatory) {
            !mediaItems.isNullOrEmpty()
        } else {
            !mediaItems.isNullOrEmpty() || super.validateInput(isSelected, isTemplateProcessed)
        }

        var bottomText: String? = null
        if (isMediaMandatory) {
            if (mediaItems.isNullOrEmpty()) {
                bottomText = AppHelper.getString(R.string.chat_sdk_media_mandatory)
            }
        }

        // The message stays null whenever media is not mandatory or is present.
        attachmentView?.setRightButtonState(
            bottomText,
            valid
        )
        return valid
    }

    override fun getMinLinesForInputSnippet(): Int = minLines

    override fun getMaxLinesForInputSnippet(): Int = maxLines

    override fun getLayoutId(): Int = R.layout.layout_ticket_input_snippet

    /**
     * After the base refresh, the input collapses back behind the reply button when
     * showReplyButton is on.
     */
    override fun refreshInputState() {
        super.refreshInputState()
        if (showReplyButton) {
            setInputVisibility(false)
        }
    }

    fun setInputVisibility(isInputVisible: Boolean) {
        getInputTextArea()?.visibility = if (isInputVisible) View.VISIBLE else View.GONE
        attachmentView?.visibility = if (isInputVisible) View.VISIBLE else View.GONE
        replyButton?.let { replyBtn ->
            // Track only when the reply button is about to change its visibility
            val eventName = if ((replyBtn.visibility == View.VISIBLE) == isInputVisible) {
                if (replyBtn.visibility == View.VISIBLE) "ticketing_reply_button_gone" else "ticketing_reply_button_visible"
            } else {
                null
            }
            eventName?.let {
                AppHelper.trackEvent(it)
            }
            replyBtn.visibility = if (isInputVisible) View.GONE else View.VISIBLE
        }

        // Checked after the update, so the keyboard closes whenever the reply button ends up
        // visible, that is, whenever the input is hidden.
        if (replyButton?.visibility == View.VISIBLE) {
            ChatUiUtils.hideKeyboardForView(this, context)
        }
        if (isInputVisible) {
            setSwitchParticipantData(getParticipantsData())
        } else {
            hideSwitchParticipantData()
        }
        setInputHintText(getInputHint())
    }

    fun setAllowedAttachmentIcons(iconList: List<AttachmentIconData>) {
        attachmentView?.setData(iconList)
    }

    /**
     * A null colours object passes null as the preview icon colour; updateInputState then
     * reapplies state with the new colours.
     */
    override fun setColorConfig(colors: MessageInputSnippetColors?) {
        super.setColorConfig(colors)

        attachmentView?.setMessageInputSnippetColor(colors?.previewIconColor)

        updateInputState()
    }

    fun setMediaPreviews(mediaItems: List<LocalMediaItemData>?) {
        // A null list leaves the stored media and preview untouched; an empty one replaces the
        // stored list but does not hide the preview field.
        if (mediaItems == null) return
        if (mediaItems.isNotEmpty()) {
            mediaInputField?.visibility = View.VISIBLE
        }
        // A list that is not an ArrayList is copied into a new ArrayList.
        this.mediaItems = (mediaItems as? ArrayList<LocalMediaItemData>) ?: ArrayList(mediaItems)
        // The preview gets new item objects with isSelected false, so the stored list's items keep
        // their own isSelected values.
        mediaInputField?.setData(ChatMediaInputFieldData("",
            null,
            ArrayList<Any>(),
            this.mediaItems?.map { item ->
                LocalMediaItemData(
                    fileId = item.fileId,
                    uri = item.uri,
                    duration = item.duration,
                    fileName = item.fileName,
                    uploadStatus = item.uploadStatus,
                    mediaType = item.mediaType,
                    uploadSource = item.uploadSource,
                    selectedImageBorderColor = item.selectedImageBorderColor,
                    isSelected = false,
                )
            }
        ))
        updateInputState()
    }

    fun setReplyButtonVisibilityConfig(showReplyButton: Boolean) {
        // Only stores the flag; it is read at the next refreshInputState.
        this.showReplyButton = showReplyButton
    }

    companion object {
        const val DEFAULT_MIN = 0
    }

    interface Interaction : BaseTicketInputSnippet.ChatInputProtocol
}
