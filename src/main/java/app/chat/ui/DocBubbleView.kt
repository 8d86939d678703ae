/*
 * Shows a document message inside a chat text bubble: an icon, the file name, a readable size and
 * download controls. The init block inflates the document row, sizes it to the bubble width left
 * after padding and icon space, and inserts it into the bubble's placeholder. setData binds the
 * base bubble first and continues only for DocBubbleData. It sets control visibility from the
 * stored downloading flag or, for network URLs, from state the host returns. setDownloading keeps
 * the progress bar and stop button opposite to the download button.
 */
package app.chat.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import actions.ActionClickListener
import app.chat.ChatGenericAttachmentView.AttachmentInteraction
import app.chat.model5.DocBubbleData
import app.chat.model5.SeparatorMessageData
import app.chat.ui2.ChatWindowBridge
import app.chat.ui3.ChatUiUtils
import app.resources.AppGlobals
import app.snippet2.bindImageModel
import app.snippet2.setLabel
import app.snippet2.setRoundedBackgroundColor
import app.theme.AppHelper
import app.theme3.ThemeUtils
import app.ui.label.LabelSpec
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView

class DocBubbleView @JvmOverloads constructor(
    context: Context,
    @JvmField val interaction: Interaction? = null
) : ChatTextBubble(context, interaction) {


    val iconView: ZRoundedImageView?
    val nameView: ZTextView?
    val detailsView: ZTextView?
    val downloadButton: ZIconFontTextView?
    val progressBar: ProgressBar?
    val stopButton: ZIconFontTextView?

    init {
        // The chat v2 flag chooses both the maximum bubble width and the icon size subtracted from
        // it.
        val isChatV2Enabled = AppHelper.analyticsTracker?.isChatV2Enabled() == true
        val sizeRes = if (isChatV2Enabled) R.dimen.size_74 else R.dimen.size_64
        // Width left for the document row: maximum bubble width minus both bubble paddings minus
        // the icon dimension. The same value goes to the placeholder and to the row's
        // LayoutParams.
        val width = chatSnippet.getMaxBubbleWidth(isChatV2Enabled) - ChatUiUtils.getBubbleVerticalPadding(currentData) -
            ChatUiUtils.getBubbleHorizontalPadding(currentData) - AppGlobals.getDimensionOffset(sizeRes)
        setPlaceholderWidthInPixels(width)
        val layout = View.inflate(context, R.layout.chat_doc_bubble, null)
        // The placeholder is looked up on the bubble view itself, while every lookup below
        // searches the newly inflated layout.
        val placeholder: ViewGroup? = findViewById<LinearLayout>(R.id.layout_placeholder)
        val bubbleRoot: View? = layout.findViewById<ConstraintLayout>(R.id.doc_bubble)
        downloadButton = layout.findViewById(R.id.download_button)
        iconView = layout.findViewById(R.id.icon_view)
        detailsView = layout.findViewById(R.id.pdf_details)
        nameView = layout.findViewById(R.id.pdf_name)
        progressBar = layout.findViewById(R.id.play_progress_bar)
        stopButton = layout.findViewById(R.id.stop)

        setRoundedBackgroundColor(
            ThemeUtils.getColorSafe(context, R.color.sushi_white),
            AppGlobals.getDimensionOffset(R.dimen.sushi_corner_radius_large).toFloat(),
            layout
        )
        val layoutParams = ConstraintLayout.LayoutParams(
            width,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(0, 0, 0, AppGlobals.getDimensionOffset(R.dimen.sushi_spacing_micro))
        }
        // Index 0 puts the document row ahead of anything already in the placeholder.
        placeholder?.addView(layout, 0, layoutParams)
        bubbleRoot?.setOnClickListener(ActionClickListener(this, 6))
        // SRC_ATOP keeps the spinner's shape and replaces its colour with the theme colour.
        progressBar?.indeterminateDrawable
            ?.setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    AppHelper.getThemeColor(context),
                    BlendModeCompat.SRC_ATOP
                )
            )
    }

    interface Interaction : ChatTextBubble.Interaction, BaseChatBubble.ChatBubbleCallbacks, AttachmentInteraction

    override fun setData(t: SeparatorMessageData?) {
        super.setData(t)
        // Non-document data stops here, after the base bubble has already been bound.
        val bubbleData = t as? DocBubbleData ?: return
        this.currentData = bubbleData

        if (bubbleData.downloading) {
            setDownloading(true)
        } else if (URLUtil.isNetworkUrl(bubbleData.path)) {
            // Ask the host for the file state of this URL
            val senderInfo = interaction?.let {
                (it as ChatWindowBridge).resolveSenderInfo(
                    bubbleData,
                    bubbleData.messageSessionId
                )
            }
            // A non-null first value hides every download control. Otherwise the second value,
            // with null counting as false, is stored on the data and shown.
            senderInfo?.let { info ->
                if (info.first != null) {
                    // Hide all download controls
                    progressBar?.visibility = View.GONE
                    stopButton?.visibility = View.GONE
                    downloadButton?.visibility = View.GONE
                } else {
                    (this.currentData as? DocBubbleData)?.downloading = info.second == true
                    setDownloading(info.second == true)
                }
            }
        } else {
            // Any path that is not a network URL shows the download button.
            setDownloading(false)
        }

        // A null icon, a null URL or an empty URL falls back to the pdf_icon drawable.
        bubbleData.icon?.url?.takeIf(String::isNotEmpty)
            ?.let { iconView?.bindImageModel(bubbleData.icon) }
            ?: run { iconView?.setImageResource(R.drawable.pdf_icon) }

        nameView?.setLabel(
            LabelSpec.fromSource(
                defText = 14,
                textData = bubbleData.displayFileName,
                defColorRes = R.color.sushi_black
            )
        )

        detailsView?.setLabel(bubbleData.docMediaData?.size?.let { number ->
            val size = number.toLong().toDouble()
            LabelSpec.fromSource(
                defText = 21,
                spannable = when {
                    size >= 1073741824.0 -> "%.1f GB".format(size / 1073741824)
                    size >= 1048576.0 -> "%.1f MB".format(size / 1048576)
                    size >= 1024.0 -> "%.0f kB".format(size / 1024)
                    else -> "${size.toLong()} B"
                },
                defColorRes = R.color.sushi_black
            )
        })
    }

    /**
     * The progress bar and stop button show together while downloading; the download button shows
     * only when not downloading.
     */
    fun setDownloading(isEnabled: Boolean) {
        progressBar?.visibility = if (isEnabled) View.VISIBLE else View.GONE
        stopButton?.visibility = if (isEnabled) View.VISIBLE else View.GONE
        downloadButton?.visibility = if (isEnabled) View.GONE else View.VISIBLE
    }
}
