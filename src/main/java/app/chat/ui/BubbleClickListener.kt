/*
 * Handles taps on an image bubble by a type code fixed at construction. Types 0 and 2 mark the
 * current data for download and refresh the view, so a to-be-downloaded image is loaded instead of
 * prompting again. Type 1 acts only for images awaiting upload, and other types pass the data to
 * an ActionHandler through the chat fragment.
 */
package app.chat.ui

import android.view.View
import app.chat.model5.BubbleData
import app.chat.model5.ImageBubbleData
import app.chat.model5.MediaState
import app.chat.ui2.ChatWindowBridge
import app.home.listeners.ActionHandler

class BubbleClickListener(
    private val bubble: ImageBubbleView,
    private val data: BubbleData,
    private val type: Int = 1
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            1 -> {
                // The cast expects an ImageBubbleData; any other data throws ClassCastException.
                val imageBubbleData: ImageBubbleData = data as ImageBubbleData
                when (imageBubbleData.imageNetworkState) {
                    MediaState.TO_BE_DOWNLOADED -> return
                    MediaState.LOCATION -> return
                    MediaState.TO_BE_UPLOADED -> bubble.interaction?.let {
                        (it as ChatWindowBridge).withFragment { ActionHandler(data, 5)(this) }
                    }
                }
            }
            2 -> {
                bubble.currentData?.let {
                    (it as ImageBubbleData).shouldDownload=true
                    bubble.updateDownloadState(it)
                }
            }
            0 -> {
                ImageBubbleView.DEFAULT_FLAG
                bubble.currentData?.let {
                    (it as ImageBubbleData).shouldDownload=true
                    bubble.updateDownloadState(it)
                }
            }
            else -> {
                bubble.interaction?.let {
                    (it as ChatWindowBridge).withFragment { ActionHandler(data, 5)(this) }
                }
            }
        }
    }

}
