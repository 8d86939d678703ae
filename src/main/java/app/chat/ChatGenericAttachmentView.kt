/*
 * Shows one chat media attachment: an image or video preview, or a document card with a download
 * control. setData repaints the rounded frame, hides every descendant, and then uses the media
 * type to choose bindMedia or setupDocView, which turn back on only the views that type needs. The
 * document card relies on the isDownloading flag on the bound data. openOrDownload sets that flag
 * and shows the spinner when it starts a download through the AttachmentInteraction callbacks, and
 * it ignores taps while the flag is set. All of the work on the host's side goes through those
 * callbacks.
 */
package app.chat

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.core.view.ViewCompat
import androidx.core.view.children

import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZCircleIconView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTruncatedTextView

import app.chat.model.ChatGenericMediaData

import app.chat.ui.BaseChatBubble

import app.chat.model5.MediaType

import app.imageloader.ImageLoader

import app.recyclerview.spacing.DataBindable

import app.snippet2.dpToPxInt
import app.snippet2.bindImageModel
import app.snippet2.setLabel
import app.snippet2.setRoundedBackground

import app.theme.AppHelper

import app.ui.label.LabelSpec

class ChatGenericAttachmentView(ctx: Context, val interaction: AttachmentInteraction?) :
    FrameLayout(ctx), DataBindable<ChatGenericMediaData> {
    private var data: ChatGenericMediaData? = null

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Recursive, so nested children are hidden too; the group passed in keeps its own
         * visibility.
         */
        fun hideChildren(group: ViewGroup?) {
            group?.children?.forEach {
                it.visibility = View.GONE
                hideChildren(it as? ViewGroup)
            }
        }
    }

    /**
     * Property initialisers and init blocks run in the order they are written, so the layout has
     * to be inflated here before the findViewById lookups below run, or every one of them would
     * get null.
     */
    init {
        View.inflate(ctx, R.layout.chat_generic_attachment_view_layout, this)
    }

    private val imageView: ZRoundedImageView? =
        findViewById(R.id.image_view)
    private val playButton = findViewById<ZCircleIconView>(R.id.play_button)

    private val docTitle =
        findViewById<ZTruncatedTextView>(R.id.doc_title)
    private val downloadButton =
        findViewById<ZIconFontTextView>(R.id.download_button)
    private val progressBar = findViewById<ProgressBar>(R.id.progress_bar)
    private val downloadOverlay = findViewById<View>(R.id.download_overlay)
    private val downloadText = findViewById<ZTextView>(R.id.download_text)

    private val docImage = findViewById<ZRoundedImageView>(R.id.doc_image)

    init {
        // The tile always fills the width and is 200 dp tall.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, dpToPxInt(200))
        downloadText?.setLabel(LabelSpec.factory.fromSource(defText = 13, textData = AppHelper.getString(R.string.chat_download), defColorRes = R.color.sushi_white))
        progressBar?.indeterminateTintList =
            ColorStateList.valueOf(AppHelper.getColor(context, R.color.sushi_white))
        // Every clickable part but the preview image goes through openOrDownload, which ignores
        // taps while a download is marked as running; the preview image opens the attachment.
        downloadButton?.setOnClickListener { openOrDownload() }
        downloadText?.setOnClickListener { openOrDownload() }
        docTitle?.setOnClickListener { openOrDownload() }
        setOnClickListener { openOrDownload() }
        imageView?.setOnClickListener { view ->
            val media = data ?: return@setOnClickListener
            // The receivers open the first argument as the media url and take the last as its
            // cache key; the view's transition name is the path.
            interaction?.onAttachmentClick(media.path, view, media.path, media.mediaType, media.key)
        }

    }

    override fun setData(data: ChatGenericMediaData?) {
        // The field is set before the null check, so a null bind clears the data that the click
        // handlers read and turns them into no-ops, while the views keep whatever they showed.
        this.data = data
        data ?: return
        visibility = View.VISIBLE
        // With defaultState true the fill is grey_200 with a grey_300 border; otherwise the fill
        // is white with a grey_200 border, and the border width is 2 in both cases.
        val color =
            if (data.defaultState) AppHelper.getColor(context, R.color.sushi_grey_200) else AppHelper.getColor(
                context,
                R.color.sushi_white
            )
        val radius = AppHelper.getDimension(R.dimen.sushi_spacing_base)
        val borderColor =
            if (this.data?.defaultState == true) AppHelper.getColor(
                context,
                R.color.sushi_grey_300
            ) else AppHelper.getColor(context, R.color.sushi_grey_200)
        setRoundedBackground(
            this,
            color,
            radius.toFloat(),
            borderColor,
            2
        )
        // Clipping to the outline keeps the image corners inside the rounded background.
        this.clipChildren = true
        this.clipToOutline = true
        // Every branch below starts from all children hidden; media types not listed leave only
        // the empty framed background showing.
        hideChildren(this)

        when (data.mediaType) {
            MediaType.IMAGE -> bindMedia(data, MediaType.IMAGE)
            MediaType.VIDEO -> bindMedia(data, MediaType.VIDEO)
            MediaType.DOCUMENT, MediaType.PDF -> setupDocView(data)
            else -> {}
        }
    }

    /**
     * The spinner and the download controls are mutually exclusive: true shows only the spinner,
     * false shows only the button and the text.
     */
    private fun setDownloading(bool: Boolean) {
        progressBar?.visibility = if (bool) View.VISIBLE else View.GONE
        downloadButton?.visibility = if (bool) View.GONE else View.VISIBLE
        downloadText?.visibility = if (bool) View.GONE else View.VISIBLE
    }

    private fun setupDocView(data: ChatGenericMediaData) {
        // When the path is empty, the whole card is hidden rather than shown without a target.
        if (data.path.isEmpty()) {
            visibility = View.GONE
            return
        }
        downloadOverlay?.visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.doc_details_container)?.visibility = View.VISIBLE
        // The title is held to 2 lines with "..."; the tail argument is the last dot-separated
        // part of the name, so "report.final.pdf" gives "pdf", a name with no dot such as "report"
        // gives "report", and a null name gives "".
        docTitle?.let {
            ZTruncatedTextView.applyTruncatedText(
                it,
                LabelSpec.factory.fromSource(defText = 13, textData = data.fileName, defColorRes = R.color.sushi_grey_700, maxLines = 2),
                2,
                "...",
                data.fileName?.split(".")?.lastOrNull() ?: "",
                10,
                showTail = false,
                colorRes = R.color.sushi_grey_700
            )
        }
        val iconUrl = data.icon?.url
        // Uses the bundled pdf_icon when the icon url is null or empty.
        if (iconUrl.isNullOrEmpty())
            docImage?.setImageResource(R.drawable.pdf_icon)
        else docImage?.bindImageModel(data.icon)

        // A download that is already marked as running keeps its spinner, and the remote lookup
        // below is skipped.
        if (data.isDownloading == true) {
            setDownloading(true)
            return
        }

        // Only network paths ask the callbacks; a non-null first value in the result hides the
        // actions, otherwise the Boolean second value becomes the download state. When the index
        // is null or the callback returns null, the overlay stays up while the button and text
        // stay hidden.
        if (URLUtil.isNetworkUrl(this.data?.path)) {
            this.data?.index?.let { sender ->
                this.data?.path?.let {
                    interaction?.resolveSenderInfo(data, sender)?.let { result ->
                        if (result.first != null) {
                            hideActions()
                            return@setupDocView
                        } else {
                            this.data?.isDownloading = result.second as Boolean
                            setDownloading(result.second as Boolean)
                        }
                    }
                }
            }
            return
        }
        // A local path needs no download, so the overlay and controls are removed.
        hideActions()
    }

    /**
     * Needs a non-null index, path, key and interaction, or it does nothing. If resolveText finds
     * the key, the actions are hidden and saveLocalPath gets a null file path. A network path
     * marks the download as running and opens the action dialog. Any other path goes straight to
     * saveLocalPath with the file name.
     */
    fun openOrDownload() {
        if (data?.isDownloading == true) return
        val interactionKey = data?.index ?: return
        val path = data?.path ?: return
        val publicKey = data?.key ?: return
        val callbacks = interaction ?: return

        if (callbacks.resolveText(publicKey) != null) {
            hideActions()
            callbacks.saveLocalPath(publicKey, null)
            return
        }

        if (URLUtil.isNetworkUrl(path)) {
            data?.isDownloading = true
            setDownloading(true)
            callbacks.showActionDialog(interactionKey, path, publicKey)
        } else {
            callbacks.saveLocalPath(publicKey, data?.fileName)
        }
    }

    /**
     * An empty path hides the whole view. The transition name is the path, which is the same value
     * onAttachmentClick passes as the first argument alongside this view.
     */
    fun bindMedia(media: ChatGenericMediaData, mediaTyp: MediaType) {
        if (media.path.isEmpty()) {
            visibility = View.GONE
            return
        }
        imageView?.let {
            ViewCompat.setTransitionName(it, media.path)
        }
        if (media.path.isNotEmpty()) {
            imageView?.visibility = View.VISIBLE
            imageView?.let { ImageLoader.loadImageWithSize(it, media.path, 0, false) }
        } else
            imageView?.visibility = View.GONE
        // The play overlay shows only for VIDEO.
        if (mediaTyp == MediaType.VIDEO)
            playButton?.visibility = View.VISIBLE
        else
            playButton?.visibility = View.GONE
    }

    /**
     * Called once a file needs no download action, so the whole download layer is hidden.
     */
    fun hideActions() {
        downloadButton?.visibility = View.GONE
        progressBar?.visibility = View.GONE
        downloadOverlay?.visibility = View.GONE
        downloadText?.visibility = View.GONE
    }

    /**
     * Adds the save and open calls that this view makes to the base bubble callbacks, which also
     * supply resolveSenderInfo, resolveText and showActionDialog.
     */
    interface AttachmentInteraction : BaseChatBubble.ChatBubbleCallbacks {
        fun saveLocalPath(key: String, filePath: String?)
        fun onAttachmentClick(index: String, view: View, path: String, type: MediaType, fileName: String?)
    }
}
