package listeners

import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.views.videoCreator.VideoEditCoverActivity
import com.getkeepsafe.taptargetview.TapTargetView

/**
 * The cover help tip was closed: it is not shown again.
 */
class TapTargetDismissListener(private val activity: VideoEditCoverActivity) : TapTargetView.Listener() {
    override fun onTargetDismissed(view: TapTargetView?, userInitiated: Boolean) {
        super.onTargetDismissed(view, userInitiated)
        SharedPreferenceManager.setVideoEditCoverHelpShown()
    }
}
