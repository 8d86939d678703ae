package app.chat.ui

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import app.chat.model5.MediaState
import app.chat.model5.MediaType
import app.chat.model5.SeparatorMessageData
import app.chat.model5.ZiaImageChatBubbleData
import app.imageloader.ImageLoader
import com.elsator.android.R
import com.zomato.chatsdk.chatuikit.atoms.ImageBubbleProgressBar
import com.zomato.ui.atomiclib.atom.ZCircleIconView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView

/**
 * The Zia image bubble: a journey-style bubble (title, options, time) whose placeholder shows the
 * message's image, with a download overlay and progress bar while it loads and a play button for
 * videos.
 */
class ChatMediaView @JvmOverloads constructor(
    ctx: Context,
    @JvmField val interaction: MediaInteraction? = null,
) : BaseJourneyMessageView(ctx, interaction) {

    /** Told about the bubble's taps, as any journey bubble's listener. */
    interface MediaInteraction : BaseJourneyMessageView.ChatBubbleListener

    val thumbnailView: ZRoundedImageView
    val downloadOverlay: ZRoundedImageView
    val progressBar: ImageBubbleProgressBar
    val playButton: ZCircleIconView

    /** The bound Zia image message, null until bindData. */
    var bubbleData: ZiaImageChatBubbleData? = null
        private set

    val currentData: ZiaImageChatBubbleData?
        get() = bubbleData

    init {
        val placeholder: LinearLayout? = findViewById(R.id.layout_placeholder)
        val v = View.inflate(ctx, R.layout.chat_image_bubble, null)
        thumbnailView = v.findViewById(R.id.chat_image)
        downloadOverlay = v.findViewById(R.id.placeholder_image)
        progressBar = v.findViewById(R.id.image_bubble_progress_bar)
        playButton = v.findViewById(R.id.play_button)
        placeholder?.addView(v, 0)
    }

    override fun setData(data: SeparatorMessageData?) {
        super.setData(data)
        (data as? ZiaImageChatBubbleData)?.let { bindData(it) }
    }

    /** Shows the image of [data]; the overlay and progress bar stay until it is a local or loaded file. */
    fun bindData(data: ZiaImageChatBubbleData) {
        bubbleData = data
        val loading = data.imageNetworkState == MediaState.TO_BE_DOWNLOADED && data.shouldDownload != true
        downloadOverlay.visibility = if (loading) View.VISIBLE else View.GONE
        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        thumbnailView.visibility = if (loading) View.GONE else View.VISIBLE
        playButton.visibility = if (!loading && data.localMediaType == MediaType.VIDEO) View.VISIBLE else View.GONE
        if (!loading) ImageLoader.loadImage(thumbnailView, data.image.url)
    }
}
