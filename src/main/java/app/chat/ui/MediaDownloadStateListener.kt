/*
 * Drives a ChatMediaView's download visuals from image-loader callbacks. onStart shows the overlay
 * with a stop-icon progress bar, onSuccess reveals the thumbnail, and onError returns to the
 * overlay. Every callback rewrites the same views on the shared holder, so the last callback to
 * run decides what is visible.
 */
package app.chat.ui

import android.view.View
import app.chat.model5.MediaState
import app.chat.model5.MediaType
import app.chat.ui2.ChatWindowBridge
import app.imageloader.ImageLoader
import com.zomato.chatsdk.chatuikit.atoms.ImageBubbleProgressBar
import java.util.ArrayList

class MediaDownloadStateListener(@JvmField val holder: ChatMediaView) : ImageLoader.LoadCallback {

    override fun onStart() {
        holder.progressBar.run {
            setIcon(ImageBubbleProgressBar.IconType.STOP_ICON)
            // While loading, clicks go to ClickActionListener with code 1; the error path installs
            // code 2 instead.
            setOnClickListener(ClickActionListener(holder, 1))
        }
        holder.run {
            thumbnailView.visibility = View.GONE
            downloadOverlay.visibility = View.VISIBLE
            progressBar.visibility = View.VISIBLE
            playButton.visibility = View.GONE
        }
    }

    override fun onSuccess() {
        holder.run {
            thumbnailView.visibility = View.VISIBLE
            downloadOverlay.visibility = View.GONE
            progressBar.visibility = View.GONE
            bubbleData?.let { data ->
                playButton.visibility = if (data.localMediaType == MediaType.VIDEO) View.VISIBLE
                    else View.GONE
                if (data.imageNetworkState == MediaState.TO_BE_DOWNLOADED) {
                    progressBar.visibility = View.GONE
                }
            }
        }
    }

    override fun onError(throwable: Exception, imageCropParams: ArrayList<ImageCropParams?>) {
        holder.run {
            thumbnailView.visibility = View.GONE
            downloadOverlay.visibility = View.VISIBLE
            playButton.visibility = View.GONE
            // The download icon, the retry click and the failure report happen only for items
            // still marked TO_BE_DOWNLOADED; other failures leave the progress bar as it was.
            if (bubbleData?.imageNetworkState == MediaState.TO_BE_DOWNLOADED) {
                progressBar.visibility = View.VISIBLE
                bubbleData?.let { data ->
                    interaction?.let {
                        (it as ChatWindowBridge).withFragment { _, _ ->
                            ChatGenericGridFragment.onUpdateMediaNetworkTypeFailure(
                                data.key,
                                throwable,
                                imageCropParams
                            )
                        }
                    }
                }
                progressBar.setIcon(ImageBubbleProgressBar.IconType.DOWNLOAD_ICON)
                progressBar.setOnClickListener(ClickActionListener(holder, 2))
            }
        }
    }
}
