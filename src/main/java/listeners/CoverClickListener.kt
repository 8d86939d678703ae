package listeners

import android.view.View
import com.elsator.android.views.videoCreator.VideoEditCoverActivity

/**
 * Clicks of the cover screen: 0 back (leaves the screen), 1 pick a picture as cover (gallery or
 * camera), 2 the video frame (play/pause), 3 done (the frame shown becomes the cover).
 */
class CoverClickListener(private val activity: VideoEditCoverActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> activity.finish()
            1 -> activity.showPictureChooser { _, _ -> }
            2 -> activity.binding.videoView.let { if (it.isPlaying) it.pause() else it.start() }
            else -> activity.confirmCover()
        }
    }
}
