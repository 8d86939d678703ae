package listeners

import com.elsator.android.views.videoCreator.VideoEditCoverActivity
import java.util.concurrent.TimeUnit

/**
 * One tick a second: while the video plays, the slider and the position label follow it.
 */
class TickFunction(private val activity: VideoEditCoverActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(tick: Any?) {
        val video = activity.binding.videoView
        if (!video.isPlaying) return
        activity.binding.seekBar.progress = video.currentPosition
        activity.binding.currentPosition.text = "${TimeUnit.MILLISECONDS.toSeconds(video.currentPosition.toLong())}s"
    }
}
