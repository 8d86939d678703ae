/*
 * Lays out a square tile for a LocalMediaItemData: a video, image, file or PDF, with a selection
 * border, a cross button and upload status. bind does the full setup on each recycled
 * UploadItemViewHolder: it stores the item on the holder, sizes the container, wires two click
 * targets, picks which child views show for the media type, then reflects the upload status.
 * bindWithPayloads only redraws the selection border, so a selection change does not reload the
 * thumbnail.
 */
package chat.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import actions.ActionClickListener2
import actions.UploadItemViewHolder
import app.chat.model5.LocalMediaItemData
import app.chat.model5.MediaType
import app.chat.model5.UploadState
import app.chat.ui3.ChatUiUtils
import app.imageloader.ImageLoader
import app.snippet2.setLabel
import app.snippet2.setRoundedBackgroundWithStroke
import com.zomato.ui.atomiclib.atom.ZTruncatedTextView
import app.theme.AppHelper
import app.ui.label.LabelSpec
import app.ui.label.TextLabel
import app.ui.recycler.BaseItemBinder
import com.elsator.android.R
import kotlin.math.abs
import kotlin.math.ceil

class LocalMediaDelegate(val interaction: UploadItemViewHolder.UploadItemListener?) : BaseItemBinder<LocalMediaItemData, UploadItemViewHolder>(LocalMediaItemData::class.java, 0) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_local_image_item, parent, false)
        return UploadItemViewHolder(view, interaction)
    }

    override fun bind(item: LocalMediaItemData, holder: UploadItemViewHolder) {
        super.bind(item, holder)
        val fileDetails = holder.fileDetails
        val videoInfo = holder.videoInfo
        val imageView = holder.imageView
        val rootView = holder.rootView
        // Stored before the FILE and PDF branch below, which reads the file name back through
        // holder.item.
        holder.item = item
        val container = holder.container
        // Without a container the tile keeps whatever size it already had.
        if (container != null) {
            val context = container.context
            val dimension = rootView.context.resources.getDimension(R.dimen.size_3)
            val multiplier = 2f
            // Example: with a screen width of 1080 and a spacing of 16, ceil(4.5) is 5, so size =
            // (1080 - 80 - 8) / 4.5 = 220.4, truncated to 220.
            val spacing = dimension * multiplier
            // Square tiles sized so that 4.5 of them fit across the screen width
            val size = ((ChatUiUtils.getScreenWidth(context) - ceil(4.5f) * spacing - spacing / multiplier) / 4.5f).toInt()
            container.layoutParams.width = size
            container.layoutParams.height = size
        }
        val isSelected = item.isSelected
        val uri = item.uri
        val mediaType = item.mediaType
        holder.updateBorder(isSelected)
        // The root and the cross button get ActionClickListener2 with the same holder and item,
        // told apart only by the last argument, 0 here and 1 for the cross button.
        rootView.setOnClickListener(ActionClickListener2(holder, item, 0))
        val crossButton = holder.crossButton
        if (crossButton != null) {
            // The cross button is always shown.
            crossButton.visibility = View.VISIBLE
            crossButton.setTextColor(ContextCompat.getColor(rootView.context, R.color.sushi_white))
            setRoundedBackgroundWithStroke(
                crossButton,
                ContextCompat.getColor(rootView.context, R.color.sushi_black),
                rootView.context.resources.getDimension(R.dimen.size_30),
                AppHelper.getThemeColor(rootView.context),
                AppHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
            )
            crossButton.setOnClickListener(ActionClickListener2(holder, item, 1))
        }
        // Each handled branch sets the visibility of all three of videoInfo, fileDetails and
        // imageView, so a recycled holder shows only the views for the new type; the else branch
        // changes none of them.
        when (mediaType) {
            MediaType.VIDEO -> {
                videoInfo?.setVideoDuration(item.duration)
                // Videos and images both load the thumbnail from item.uri; only videos also show
                // videoInfo with the duration.
                imageView?.let { ImageLoader.loadImageWithSize(it, uri, 0, false) }
                videoInfo?.visibility = View.VISIBLE
                fileDetails?.visibility = View.GONE
                imageView?.visibility = View.VISIBLE
            }
            MediaType.IMAGE -> {
                imageView?.let { ImageLoader.loadImageWithSize(it, uri, 0, false) }
                videoInfo?.visibility = View.GONE
                fileDetails?.visibility = View.GONE
                imageView?.visibility = View.VISIBLE
            }
            MediaType.FILE, MediaType.PDF -> {
                val fileName = holder.fileName
                if (fileName != null) {
                    val label = LabelSpec.fromSource(20, item.fileName, defColorRes = R.color.sushi_grey_700)
                    // holder.item was set to this item above, so this name is the same one passed
                    // to the label.
                    val currentItem = holder.item
                    val name = currentItem?.fileName?.text
                    // Keeps the last characters of the name together with its extension
                    val suffix = if (name != null && name.length != 0) {
                        // Example: for report.pdf the dot is at index 6, 6 - 2 = 4, so the suffix
                        // is rt.pdf; for ab with no dot, abs(-1 - 2) = 3 is capped at the length
                        // 2, giving an empty suffix.
                        name.substring(abs(name.lastIndexOf(".") - 2).coerceAtMost(name.length))
                    } else {
                        ""
                    }
                    ZTruncatedTextView.applyTruncatedText(fileName, label, 2, "...", suffix, 10, showTail = false, colorRes = R.color.sushi_grey_700)
                }
                val fileIcon = holder.fileIcon
                if (fileIcon != null) {
                    // PDF gets its own icon; FILE uses the note icon.
                    val icon = if (mediaType == MediaType.PDF) AppHelper.getString(R.string.icon_font_pdf) else AppHelper.getString(R.string.icon_font_note)
                    fileIcon.setLabel(TextLabel.FACTORY.create(null, icon, colorResId = R.color.sushi_grey_700))
                }
                videoInfo?.visibility = View.GONE
                fileDetails?.visibility = View.VISIBLE
                imageView?.visibility = View.GONE
            }
            else -> {
            }
        }
        val uploadStatus = item.uploadStatus
        val uploadOverlay = holder.uploadOverlay
        val retryLayout = holder.retryLayout
        val uploadingText = holder.uploadingText
        // A null status hides the whole overlay; UPLOADING shows the uploading text, and any other
        // state shows the retry layout instead, both on a visible overlay.
        if (uploadStatus != null) {
            when (uploadStatus) {
                UploadState.UPLOADING -> {
                    uploadingText?.visibility = View.VISIBLE
                    retryLayout?.visibility = View.GONE
                }
                else -> {
                    uploadingText?.visibility = View.GONE
                    retryLayout?.visibility = View.VISIBLE
                }
            }
            uploadOverlay?.visibility = View.VISIBLE
        } else {
            uploadOverlay?.visibility = View.GONE
        }
    }

    override fun bindWithPayloads(item: LocalMediaItemData, holder: UploadItemViewHolder?, payloads: List<Any>) {
        super.bindWithPayloads(item, holder, payloads)
        for (payload in payloads) {
            // Only the border changes; item.isSelected is not updated here, so a later full bind
            // draws the border from the item again.
            if (payload is Payload.VisibilityPayload && holder != null) {
                holder.updateBorder(payload.visible)
            }
        }
    }

    /**
     * Payload types this delegate reacts to; other payloads only reach super.bindWithPayloads.
     */
    abstract class Payload {
        class VisibilityPayload(val visible: Boolean) : Payload()
    }
}
