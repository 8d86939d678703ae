package com.elsator.android.views.videoCreator

import android.net.Uri
import android.widget.Toast
import camera.CameraRecordListener
import java.io.File

/**
 * The recorder's reports to its screen: a finished file goes on to the cover screen (the community
 * flow keeps its source only); an error resets the recording controls.
 */
class RecorderListener(private val activity: VideoRecorderActivity) : CameraRecordListener {

    override fun onError(exception: Exception) {
        activity.runOnUiThread {
            activity.resetRecordingUi()
            activity.showToast(exception.message ?: "", Toast.LENGTH_SHORT)
        }
    }

    override fun onRecordComplete() {
        val path = activity.videoPath ?: return
        if (!File(path).exists()) return
        activity.runOnUiThread {
            val uri = Uri.parse(path)
            if (activity.sourceScreen == "community") {
                VideoEditCoverActivity.launchWithSource(activity, uri, activity.sourceScreen)
            } else {
                VideoEditCoverActivity.launchFromRecorder(activity, uri, activity.series, activity.profileId, activity.sourceScreen)
            }
        }
    }
}
