/*
 * Binds local media items to preview cells in a recycler. Each cell holds both an image view and a
 * video player, and binding shows the one matching the item's media type and hides the other.
 * Images are loaded through ImageLoader; any type other than IMAGE is treated as video and given a
 * MediaData that wraps the item's uri.
 */
package app.chat.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.model5.LocalMediaItemData
import app.chat.model5.MediaType
import app.config.ConfigMarker
import app.imageloader.ImageLoader
import app.ui.recycler.BaseItemBinder
import com.elsator.android.R
import media.MediaData

class ImagePreviewAdapter(
    dataClass: Class<*>
) :
    BaseItemBinder<LocalMediaItemData, MediaPreviewViewHolder>(dataClass, 0) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.pager_image_preview_fragment, parent, false)
        return MediaPreviewViewHolder(view)
    }

    override fun bind(item: LocalMediaItemData, holder: MediaPreviewViewHolder) {
        item as LocalMediaItemData
        holder as MediaPreviewViewHolder

        super.bind(item, holder)
        val uri = item.uri
        val videoView = holder.videoPreview
        val imagePreviewView = holder.imagePreview

        // Every media type other than IMAGE falls into the video branch.
        if (item.mediaType == MediaType.IMAGE) {
            imagePreviewView?.let { ImageLoader.loadImageWithSize(it, uri, 5, true) }
            imagePreviewView?.visibility = View.VISIBLE
            videoView?.visibility = View.GONE
        } else {
            videoView?.let {
                val mediaData = MediaData()
                mediaData.uri = uri
                videoView.setData(mediaData)
            }
            // Both visibilities are set on every bind because holders are reused, and a cell
            // previously showing the other media type would keep the wrong view visible.
            imagePreviewView?.visibility = View.GONE
            videoView?.visibility = View.VISIBLE
        }
    }
}
