/*
 * Holds the image and video views of one media preview cell and passes chat form update and submit
 * events on to the video player. Either view is null when the inflated layout lacks its id.
 */
package app.chat.ui2

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.R
import com.zomato.android.zmediakit.video.view.ZomatoVideoPlayerView
import ui.delegates.ChatInteraction

class MediaPreviewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    ChatInteraction {
    /**
     * findViewById returns null when the id is absent, which is why both views are nullable and
     * are used with safe calls.
     */
    val imagePreview: ImageView? = itemView.findViewById(R.id.image_preview)
    val videoPreview: ZomatoVideoPlayerView? = itemView.findViewById(R.id.video_preview)

    override fun onFormUpdated() {
        videoPreview?.onFormUpdated()
    }

    override fun onFormSubmitted() {
        videoPreview?.onFormSubmitted()
    }
}
