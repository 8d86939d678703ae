package app.chat2

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.alert.data.ColorData
import app.chat.model.AttachmentType
import app.chat.model5.LocalMediaItemData
import app.chat.model5.MediaSource2
import app.chat.model5.MediaType
import app.chat.model5.ReplyData
import app.chat.ui2.ImagePreviewAdapter
import app.chat.ui2.LifecycleLoggingFragment2
import app.chat.ui2.createAttachmentFromUri
import app.chat.ui2.createUniqueId
import app.chat.ui2.generateFileName
import app.chat.ui2.getDisplayName
import app.chat.ui3.hideKeyboardForFragment
import app.chat.ui2.popBackStack2
import app.ui.label.RichTextData
import chatadapter.MainRendererAdapter
import com.elsator.android.R
import com.zomato.chatsdk.chatuikit.snippets.BaseTicketInputSnippet
import com.zomato.chatsdk.chatuikit.snippets.ChatInputSnippet

/**
 * The preview of picked or captured media before it is sent: a pager over the media and a caption
 * input. Sending hands the media and the caption to the chat's view model and closes the preview.
 */
class ChatFragment2 : LifecycleLoggingFragment2(), ChatInputSnippet.ChatInputInteraction {

    /** Where the media came from; it travels in the arguments as its ordinal. */
    enum class ImageSource { CAMERA, LIBRARY }

    /** The activity hosting the preview, through which the chat screen is reached. */
    interface Callback {
        fun getChatMainFragment(): ChatFragment?
    }

    @JvmField
    var inputSnippet: BaseTicketInputSnippet? = null

    private var pager: ViewPager2? = null
    private var pageCount: TextView? = null
    private val adapter = MainRendererAdapter(listOf(ImagePreviewAdapter(LocalMediaItemData::class.java)))

    private var imageSource = ImageSource.LIBRARY
    private var minImages = 0
    private var mediaUris: List<String> = emptyList()
    private var initialText: String? = null
    private var initialReplyData: ReplyData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        imageSource = ImageSource.values().getOrNull(args?.getInt("image_source", ImageSource.LIBRARY.ordinal) ?: 0)
            ?: ImageSource.LIBRARY
        minImages = args?.getInt("min_images", 0) ?: 0
        // At most max_images of the list are previewed and sent.
        val maxImages = args?.getInt("max_images", Int.MAX_VALUE) ?: Int.MAX_VALUE
        mediaUris = args?.getStringArrayList("initial_image_list").orEmpty().take(maxImages.coerceAtLeast(0))
        initialText = args?.getString("initial_text")
        initialReplyData = args?.getSerializable("initial_reply_data") as? ReplyData
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_chat_image_preview, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.preview_back)?.setOnClickListener(FragmentClickListener(this, 0))
        pageCount = view.findViewById(R.id.preview_page_count)
        pager = view.findViewById<ViewPager2>(R.id.preview_pager)?.also {
            it.adapter = adapter
            it.registerOnPageChangeCallback(PageChangeListener(this))
        }
        adapter.updateItems(mediaUris.map { toPreviewItem(it) })
        onPageChanged(0)

        inputSnippet = view.findViewById<ChatInputSnippet>(R.id.preview_input_snippet)?.apply {
            // The caption is optional, so the send icon works with an empty field.
            shouldEnableInputWhenTextFieldEmpty = true
            setBaseMessageInputInteraction(this@ChatFragment2)
            initialText?.let { setText(it) }
            setReplyContainer(initialReplyData)
        }
        // The hint is set once the input is laid out, so it can be cut to the field's width.
        view.post { ActionCallback(this, 0).invoke() }
    }

    fun onPageChanged(position: Int) {
        val total = mediaUris.size
        pageCount?.visibility = if (total > 1) View.VISIBLE else View.GONE
        pageCount?.text = "${position + 1}/$total"
    }

    override fun sendText(textMessage: String, reply: ReplyData?) = sendMedia(textMessage, reply)

    override fun sendTextWithIcon(textMessage: String, reply: ReplyData?, iconType: ChatInputSnippet.RightIconType) {
        if (iconType == ChatInputSnippet.RightIconType.SEND_ICON) sendMedia(textMessage, reply)
    }

    /** The preview shows no attachment icons or attachment button, so these never fire here. */
    override fun sendFile(iconType: AttachmentType, textMessage: String, reply: ReplyData?) = Unit

    override fun onLeftButtonClicked(textMessage: String, reply: ReplyData?) = Unit

    override fun onTypingStatusChanged(status: BaseTicketInputSnippet.TypingStatus) {
        val chatFragment = (activity as? Callback)?.getChatMainFragment() ?: return
        (chatFragment.attachmentHandler)?.onTypingStatusChanged(status)
    }

    /** Fewer media than min_images are not sent. */
    private fun sendMedia(caption: String, reply: ReplyData?) {
        if (mediaUris.isEmpty() || mediaUris.size < minImages) return
        val resolver = context?.contentResolver ?: return
        val media = mediaUris.map { uri ->
            createAttachmentFromUri(resolver, Uri.parse(uri)).also {
                it.source = imageSource.name.lowercase()
                // The upload reads the file from its path: the address it was picked under (a camera
                // shot's isn't found by the lookup above, which sets it only for what it finds).
                it.imagePath = uri
                // The upload names the file by its key and sends its type (as the ticket uploads do).
                it.mediaType = toPreviewItem(uri).mediaType
                it.mediaKey = generateFileName(it.displayName ?: uri)
            }
        }
        (activity as? Callback)?.getChatMainFragment()?.viewModel
            ?.sendMediaMessages(media, caption.ifBlank { null }, null, reply, null, null)
        hideKeyboardForFragment(this, context)
        popBackStack2()
    }

    private fun toPreviewItem(uriString: String): LocalMediaItemData {
        val uri = Uri.parse(uriString)
        val mimeType = context?.contentResolver?.getType(uri)
        val isVideo = mimeType?.startsWith("video") == true ||
                uriString.substringAfterLast('.', "").lowercase() in VIDEO_EXTENSIONS
        return LocalMediaItemData(
            fileId = createUniqueId(),
            uri = uriString,
            isSelected = true,
            duration = 0L,
            fileName = RichTextData(getDisplayName(uri)),
            uploadStatus = null,
            mediaType = if (isVideo) MediaType.VIDEO else MediaType.IMAGE,
            uploadSource = if (imageSource == ImageSource.CAMERA) MediaSource2.CAMERA else MediaSource2.GALLERY,
            selectedImageBorderColor = null as ColorData?,
        )
    }

    companion object {
        private val VIDEO_EXTENSIONS = setOf("mp4", "3gp", "mkv", "webm", "mov")
    }
}
