/*
 * Reacts to image-load events for one bubble by switching its placeholder, image, progress and
 * play views. On start it shows the placeholder with a stop icon. On success it shows the image
 * and, for uploads, restores the upload controls. On error it brings back the placeholder and sets
 * a retry control that depends on the media state. Each callback installs the click listener that
 * matches the icon it shows.
 */
package app.chat.ui

import android.view.View
import androidx.room.support.ChatFragmentCallbackDispatcher
import app.chat.model5.BubbleData
import app.chat.model5.ImageBubbleData
import app.chat.model5.MediaState
import app.chat.model5.MediaType
import app.chat.ui2.ChatWindowBridge
import app.imageloader.ImageLoader
import com.zomato.chatsdk.chatuikit.atoms.ImageBubbleProgressBar

class ImageTransferCallback(private val view: ImageBubbleView, private val data: BubbleData) : ImageLoader.LoadCallback {
    override fun onStart() {

        view.progressBar?.let {
            it.setIcon(ImageBubbleProgressBar.IconType.STOP_ICON)
            // The default type 1 forwards a tap during loading only when the image is waiting to
            // be uploaded.
            it.setOnClickListener(BubbleClickListener(view, data))
        }
        view.imageView?.visibility = View.GONE
        view.placeholderImage?.visibility = View.VISIBLE
        view.progressBar?.visibility = View.VISIBLE
        view.playButton?.visibility = View.GONE
    }

    override fun onSuccess() {
        val playMedia = view.playButton
        val progress = view.progressBar
        view.imageView?.visibility = View.VISIBLE
        view.placeholderImage?.visibility = View.GONE
        progress?.visibility = View.GONE
        val imageBubbleData = data as ImageBubbleData
        playMedia?.apply {
            visibility =  if(imageBubbleData.localMediaType== MediaType.VIDEO){
                View.VISIBLE
            } else View.GONE
        }
        when (imageBubbleData.imageNetworkState) {
            // For uploads the play button is hidden first, and then updateUploadState sets the
            // progress and play views from the delivery status.
            MediaState.TO_BE_UPLOADED -> {
                playMedia?.visibility = View.GONE
                view.updateUploadState(imageBubbleData.deliveryStatus)
            }
            MediaState.TO_BE_DOWNLOADED -> {
                progress?.visibility = View.GONE
            }
            MediaState.LOCATION -> {
                progress?.visibility = View.GONE
            }
        }

    }

    override fun onError(e: Exception?, debugData: ArrayList<*>?) {
        val progress = view.progressBar
        view.imageView?.visibility = View.GONE
        view.placeholderImage?.visibility = View.VISIBLE
        view.playButton?.visibility = View.GONE
        val bubbleData = data as ImageBubbleData
        when (bubbleData.imageNetworkState) {
            MediaState.TO_BE_UPLOADED -> {
                progress?.visibility = View.VISIBLE
                progress?.setIcon(ImageBubbleProgressBar.IconType.UPLOAD_ICON)
                // Type 3 falls to BubbleClickListener's default branch, which passes the data to
                // an ActionHandler.
                progress?.setOnClickListener(BubbleClickListener(view, data,3))
            }
            MediaState.LOCATION -> {
                progress?.visibility = View.GONE
                view.interaction?.let {
                    (it as ChatWindowBridge).withFragment { ChatFragmentCallbackDispatcher(data, e, 5, debugData)(this) }
                }
            }
            MediaState.TO_BE_DOWNLOADED -> {
                progress?.visibility = View.VISIBLE
                view.interaction?.let {
                    (it as ChatWindowBridge).withFragment { ChatFragmentCallbackDispatcher(data, e, 5, debugData)(this) }
                }
                progress?.setIcon(ImageBubbleProgressBar.IconType.DOWNLOAD_ICON)
                // Type 2 marks the bubble's current data for download and refreshes it, so a tap
                // starts the load again.
                progress?.setOnClickListener(BubbleClickListener(view, data,2))
            }
        }
    }

}
