package listeners

import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.widget.SeekBar
import com.elsator.android.views.videoCreator.VideoEditCoverActivity

/**
 * The video is ready: its length goes to the label and the slider, the frame reader is opened on
 * it (captureImage takes the cover frame from it), and moving the slider seeks the video.
 */
class VideoPreparedListener(private val activity: VideoEditCoverActivity) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(player: MediaPlayer) {
        activity.videoDuration = player.duration
        activity.updateDurationLabel(player.duration)
        activity.metadataRetriever?.release()
        activity.metadataRetriever = MediaMetadataRetriever().apply { setDataSource(activity, activity.videoUri) }
        activity.binding.seekBar.max = player.duration
        activity.binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) activity.binding.videoView.seekTo(progress)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        activity.binding.videoView.start()
    }
}
