/*
 * Handles a click on a media item view according to the mode in int. Mode 0 opens the item's image
 * through the image-click listener. Mode 1 forwards the item only for certain status values. Any
 * other mode marks the item clicked, redraws it, then forwards it.
 */
package app.chat.ui

import android.view.View
import app.chat.ui2.ChatWindowBridge

class ClickActionListener(val zTimerView: MediaMetaData, val int: Int
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (int) {
            0 -> {
                val currItem = zTimerView.getItem()
                if (currItem != null) {
                    val onImageClick = zTimerView.getOnImageClick()
                    if (onImageClick != null) {
                        (onImageClick as ChatWindowBridge).onImageClicked(zTimerView.imageView, currItem.imageUrl, currItem)
                    }
                }
            }

            1 -> {
                val zIAImageText = zTimerView.getItem()
                // Only status ordinals 1 and 2 forward the click. A null item or null status
                // counts as ordinal 0 and is dropped.
                if (((zIAImageText?.status?.ordinal) ?: 0) == 1 || ((zIAImageText?.status?.ordinal) ?: 0) == 2) {
                    zTimerView.getItem()?.let {
                        zTimerView.getInteraction()?.onItemClickedClick(it)
                    }
                }            }

            else -> {
                // The item is flagged and the view refreshed before the interaction callback runs,
                // so the listener already sees isClicked as true.
                zTimerView.getItem()?.let {
                    it.isClicked = true
                    zTimerView.refreshView(it)
                }
                zTimerView.getItem()?.let {
                    zTimerView.getInteraction()?.onItemClickedClick(it)
                }
            }
        }

    }
}
