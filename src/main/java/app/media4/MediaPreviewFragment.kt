/*
 * Shows one captured photo or video full screen. It reads the item and a color from its arguments,
 * as written by MediaItemClickListener, and reports the opened Uri to the communicator. It then
 * adds either a video player view or a rounded image view that fills the media container. The
 * close icon is wired to a ViewClickListener.
 */
package app.media4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.series2.ViewClickListener
import com.elsator.android.R
import com.zomato.android.zmediakit.video.view.ZomatoVideoPlayerView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import communicator.CommunicatorHolder
import app.imageloader.ImageLoader
import app.media3.CameraPreviewItemData
import app.media3.MediaKind
import media.MediaData
import app.alert.data.VideoPlayerColor

class MediaPreviewFragment : Fragment() {

    var closeIcon: ZIconFontTextView? = null
    var mediaContainer: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false; the fragment manager adds the view to the container.
        return inflater.inflate(R.layout.fragment_media_preview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        closeIcon = this.view?.findViewById(R.id.close_icon)
        mediaContainer = this.view?.findViewById(R.id.media_container)

        closeIcon?.setOnClickListener(ViewClickListener(this, 11))

        // Missing arguments, or a value that is not a CameraPreviewItemData, leave the container
        // empty.
        val data: CameraPreviewItemData? = arguments?.getSerializable("media_bubble_data_key") as? CameraPreviewItemData

        data?.let { item ->
            val uri = item.uri
            // This is reported before the context check, so it happens even when no context is
            // available.
            CommunicatorHolder.getCommunicator().onMediaPreviewOpened(uri)
            val context = context ?: return
            if (item.previewItemDataType == MediaKind.VIDEO) {
                // Create and set up the video player view
                val playerView = ZomatoVideoPlayerView(context)
                mediaContainer?.addView(playerView,
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    ))
                // Prepare data object for player view
                val data = MediaData().apply {
                    this.uri = uri
                    // With no arguments this passes null; a missing key gives 0 from
                    // Bundle.getInt.
                    playerColor = VideoPlayerColor(arguments?.getInt("primary_color_key"))
                }
                playerView.setData(data)
            } else {
                // Create and load the image into the image view
                val imageView = ZRoundedImageView(context)
                ImageLoader.loadImageWithSize(imageView, uri, 5, true)

                mediaContainer?.addView(imageView,
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    ))
            }
        }
    }
}
