package listeners

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.elsator.android.enums.RxEventType
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.views.videoCreator.VideoEditCoverActivity
import com.elsator.android.views.videoCreator.VideoFormActivity

/**
 * Result of the crop screen opened for a picked cover picture: the cropped picture becomes the
 * cover and goes on the way confirmCover hands a video frame on.
 */
class CoverResultCallback(private val activity: VideoEditCoverActivity, private val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val image: Uri = result.data?.getParcelableExtra("image_uri") ?: return
        activity.imageUri = image
        activity.coverFromVideo = false
        activity.trackEvent("vi_edit_cover_screen_done_clicked")
        if (activity.sourceScreen == "community") {
            RxBus.publish(RxEvent.Action(RxEventType.COMMUNITY_VIDEO_COVER_IMAGE, image, activity.videoUri))
        } else {
            VideoFormActivity.start(activity, activity.videoUri, activity.intent.getIntExtra("profile_id", -1), image, activity.videoDuration, activity.series)
        }
        activity.finish()
    }
}
